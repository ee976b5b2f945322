// Stand-in for the ad switch library's remote switches (not served by any registry here):
// a service with no ads, so every ad switch is off.
package com.syd.stepcount.adv

import android.content.Context
import com.zenvivel.switchmodel.SMADVTypeEnum

object ADVConstant {
    fun getMainInteractionOpen(context: Context): Boolean = false

    fun getSpOpen(context: Context): Boolean = false

    fun getFullVideoOpen(context: Context): Boolean = false

    fun getSpOrder(context: Context): Array<SMADVTypeEnum> = SMADVTypeEnum.values()
}
