// Stand-in for the ad switch library's ad network list (not served by any registry here).
package com.zenvivel.switchmodel

enum class SMADVTypeEnum {
    TT,
    TX
}
