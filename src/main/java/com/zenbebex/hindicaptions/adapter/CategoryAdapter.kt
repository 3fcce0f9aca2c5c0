/*
 * A RecyclerView adapter that shows category titles and can filter them by name. It keeps two
 * lists: mutableList, which is shown and which the filter changes in place, and filtermutableList,
 * a copy of the full list taken at construction that every filter pass starts from. A tap raises
 * the shared ad click counter. It then either opens All Status, or saves a higher click count for
 * that category in PrefConfig and starts QuoteDetailActivity. getFilter hands out one Filter:
 * performFiltering builds the matching list, then publishResults swaps it into mutableList and
 * refreshes the whole view.
 */
package com.zenbebex.hindicaptions.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbebex.hindicaptions.R
import com.zenbebex.hindicaptions.activity.QuoteDetailActivity
import com.zenbebex.hindicaptions.database.PrefConfig
import com.zenbebex.hindicaptions.model.CategoryModal
import com.zenbebex.hindicaptions.utils.Constants
import com.zenbebex.hindicaptions.utils.IntrestrialAdsHandler
import com.zenbebex.hindicaptions.utils.Utils
import com.zenbebex.hindicaptions.utils.nativead.TemplateView
import com.balysv.materialripple.MaterialRippleLayout
import java.util.Locale

class CategoryAdapter
    (private var mutableList: MutableList<CategoryModal>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private lateinit var context: Context
    // This copy is only set in init, so filtering always works on the items given to the
    // constructor.
    private var filtermutableList: MutableList<CategoryModal>? = null

    init {
        // Keep a separate copy of the full list so filtering can be undone
        this.filtermutableList = ArrayList(mutableList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return NormalViewholder(LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.category_item,
                    parent, false
                ), parent.context)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("TAG", "item view type: " + getItemViewType(position) + " ")

        Log.d("TAG", "onBindViewHolder: normal position $position")

        // onCreateViewHolder only ever builds a NormalViewholder, so this cast holds for every
        // position.
        val modal: CategoryModal = mutableList[position]
        val viewholder = holder as NormalViewholder
        val title = modal.categoryName
        val icon = modal.categoryIcon
        viewholder.setDataAndColor(title, icon)
        viewholder.setOnClickListner(modal, position)
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    class NativeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTemplateView: TemplateView

        init {
            mTemplateView = itemView.findViewById(R.id.native_templete)
        }
    }

    class NormalViewholder(itemView: View, c: Context) : RecyclerView.ViewHolder(itemView) {
        var context: Context = c
        private val textView = itemView.findViewById<TextView>(R.id.hs_product_title)
        private val prefConfig: PrefConfig = PrefConfig(context)
        var rippleLayout: MaterialRippleLayout =
            itemView.findViewById(R.id.ripple)

        /**
         * The icon is added to the title unless it contains "url": title "Love" with icon "X"
         * shows "LoveX", but with an icon containing "url" it shows just "Love".
         */
        fun setDataAndColor(data: String, icon: String) {
            var text = data
            if (!icon.contains("url")) {
                text = text + icon
            }
            textView.text = text
        }

        fun setOnClickListner(modal: CategoryModal, position: Int) {
            Log.d("TAG position", "setOnClickListner: $position")
            rippleLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {


                    // The counter goes up on every tap, before the branch, so All Status taps are
                    // counted too.
                    IntrestrialAdsHandler.adClickTracker++
                    if (modal.categoryName.equals(Constants.ALL_STATUS)) {
                        Utils.openAllStatus(context)
                        return
                    }

                    // The count is read, raised and written back under the category name: a stored
                    // 3 becomes 4.
                    var tracker = prefConfig.getClickTracker(modal.categoryName)
                    tracker += 1
                    prefConfig.saveClickTracker(modal.categoryName, tracker)
                    Log.d("TAG", "setOnClickListner: "+modal.categoryName +" tracker= "+tracker)
                    // The category name and filename travel as the "category" and "filename"
                    // extras.
                    context.startActivity(
                        Intent(context, QuoteDetailActivity::class.java)

                            .putExtra("category", modal.categoryName)
                            .putExtra("filename", modal.filename)
                    )
                }
            })
        }
    }

    private val filterItem: Filter = object : Filter() {
        // Android's Filter runs this method on a worker thread. An empty constraint returns a copy
        // of the whole snapshot.
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val list: MutableList<CategoryModal> = ArrayList()
            if (constraint.length == 0) {
                list.addAll(filtermutableList!!)
            } else {
                for (s in filtermutableList!!) {
                    // This loop trims characters with code 32 or below from both ends. For "  ab "
                    // (last=4), first moves to 2 and last drops to 3, which gives "ab". A
                    // constraint made only of spaces ends with first past last and an empty
                    // string, and an empty string matches every name. The trim is done again for
                    // each item.
                    var first = 0
                    var last: Int = constraint.toString().lowercase(Locale.getDefault()).length - 1
                    var startFound = false
                    while (first <= last) {
                        val charAtStart = constraint.toString().lowercase(Locale.getDefault())[first]
                        val charAtEnd = constraint.toString().lowercase(Locale.getDefault())[last]
                        val startComparison = charAtStart.code <= 32
                        val endComparison = charAtEnd.code <= 32
                        if (!startFound) {
                            if (!startComparison) {
                                startFound = true
                            } else {
                                first++
                            }
                        } else {
                            if (endComparison) {
                                last--
                            } else {
                                break // the end is found, break the loop
                            }
                        }
                    }
                    val newConstraint =
                        constraint.toString().lowercase(Locale.getDefault()).subSequence(first, last + 1)
                    // The match is a case-insensitive substring test using the default locale.
                    if (s.categoryName.lowercase(Locale.getDefault())
                            .contains(
                                newConstraint.toString()
                            )
                    ) list.add(s)
                }
            }
            val filterResults = FilterResults()
            filterResults.values = list

            return filterResults
        }

        // Android's Filter runs this method on the UI thread. It clears and refills the same list
        // object the caller passed to the constructor, then redraws every row.
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            mutableList.clear()
            mutableList.addAll(results.values as List<CategoryModal>)
            notifyDataSetChanged()
        }
    }

    // Each call returns the same Filter instance.
    override fun getFilter(): Filter {
        return filterItem
    }

    companion object {
        const val NORMAL_VIEW = 0
        const val NATIVE_AD_VIEW = 4
    }
}
