/*
 * Shows a row of tab titles and keeps one tab selected through a parallel list of flags. Callers
 * must set selectedFlags, tabTitles and clickListener before the list binds, and selectedFlags
 * needs at least as many entries as tabTitles. A tap clears every flag, marks the tapped row,
 * rebinds all rows so colour and size follow the selection, then tells the listener.
 */
package api.txInfo

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.txinfo.app.resources.R

class TabAdapter : RecyclerView.Adapter<TabAdapter.TabViewHolder>() {

    /**
     * One entry per title, where true marks the tab drawn larger and in the selected colour.
     */
    lateinit var selectedFlags: ArrayList<Boolean>

    lateinit var tabTitles: Array<String>

    lateinit var clickListener: TabClickListener

    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.tab_title)
    }

    interface TabClickListener {
        fun onTabClick(view: View, position: Int)
    }

    override fun getItemCount(): Int {
        return tabTitles.size
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.titleView.text = tabTitles[position]
        holder.titleView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                for (f in 0 until selectedFlags.size)selectedFlags[f] = false
                selectedFlags[holder.layoutPosition] = true
                // Every row is rebound so the previously selected row also redraws as unselected.
                notifyDataSetChanged()
                clickListener.onTabClick(view,position)
            }

        })

        // The item view's tag holds its title view for any code that reads it from the row.
        holder.itemView.tag = holder.titleView
        // The selected tab is drawn at 18 and each other tab at 15, with different colours.
        if (selectedFlags[position]){
            holder.titleView.setTextColor(Color.parseColor("#876742"))
            holder.titleView.textSize = 18f
        } else{
            holder.titleView.setTextColor(Color.parseColor("#9B7242"))
            holder.titleView.textSize = 15f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tab_item, parent, false)
        return TabViewHolder(view)
    }



}
