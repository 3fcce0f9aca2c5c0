/*
 * Shows Hindi shayari categories in a two-column grid, ordered by how often each was clicked.
 * onCreateView creates the list and the PrefConfig and fills and orders the list with
 * getHindiShyariList. Only then does it wrap the list in a CategoryAdapter attached to the
 * RecyclerView.
 */
package com.zenbebex.hindicaptions.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenbebex.hindicaptions.R
import com.zenbebex.hindicaptions.adapter.CategoryAdapter
import com.zenbebex.hindicaptions.database.PrefConfig
import com.zenbebex.hindicaptions.model.CategoryModal
import com.zenbebex.hindicaptions.utils.QuoteData
import com.google.android.gms.ads.MobileAds
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class HindiShayariFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var hindiQuotesModelList: MutableList<CategoryModal>
    private lateinit var colorList: List<String>
    private var colorTracker = 0
    private lateinit var prefConfig: PrefConfig

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_hindi_shayari, container, false)

        MobileAds.initialize(requireContext())
        hindiQuotesModelList = ArrayList()
        prefConfig = PrefConfig(requireContext())

        colorList = QuoteData.getColorList()
        Collections.shuffle(colorList)

        recyclerView = view.findViewById(R.id.hindi_shayari_recyclerview)
        // Two spans, so categories fill the grid two per row.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        getHindiShyariList()

        categoryAdapter = CategoryAdapter(hindiQuotesModelList)
        recyclerView.adapter = categoryAdapter

        return view
    }

    /**
     * Relies on hindiQuotesModelList and prefConfig already existing, so calling it before
     * onCreateView throws for an uninitialised lateinit property.
     */
    fun getHindiShyariList() {
        colorTracker = 0
        hindiQuotesModelList.addAll(QuoteData.getHindiShyariModal())
        for (quotesModel in hindiQuotesModelList) {
            // Counts are read per categoryName, so categories sharing a name get the same count.
            quotesModel.clickTracker = prefConfig.getClickTracker(quotesModel.categoryName)
        }
        Collections.shuffle(hindiQuotesModelList)
        // Sorts by click count in descending order, so counts 3, 0, 5 become 5, 3, 0, and equal
        // counts keep the random order from the shuffle.
        hindiQuotesModelList.sortWith(Comparator { o1: CategoryModal, o2: CategoryModal ->
            o2.clickTracker.compareTo(o1.clickTracker)
        })
    }
}
