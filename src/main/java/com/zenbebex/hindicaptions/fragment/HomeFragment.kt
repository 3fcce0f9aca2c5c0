/*
 * Lists Hindi caption categories in a two-column grid with an extra all-status entry on top, and
 * lets the host filter them by text. onCreateView sets up the list and PrefConfig, builds the
 * ordered list in getHindiStatusModelList, then creates the CategoryAdapter over it.
 * searchCategory works only after that, since it goes through the adapter's filter.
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
import com.zenbebex.hindicaptions.utils.Constants
import com.zenbebex.hindicaptions.utils.QuoteData
import com.google.android.gms.ads.MobileAds
import java.util.ArrayList
import java.util.Collections

class HomeFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var hindiQuotesModelList: MutableList<CategoryModal>
    private lateinit var colorList: List<String>
    private var colorTracker = 0
    private lateinit var prefConfig: PrefConfig

    /**
     * A call before onCreateView has run throws, because categoryAdapter is a lateinit property.
     */
    fun searchCategory(searchText: String) {
        categoryAdapter.filter.filter(searchText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_hindi_shayari, container, false)

        MobileAds.initialize(requireContext())
        hindiQuotesModelList = ArrayList()
        prefConfig = PrefConfig(requireContext())

        colorList = QuoteData.getColorList()
        Collections.shuffle(colorList)

        recyclerView = view.findViewById(R.id.hindi_shayari_recyclerview)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        // Must come before the adapter is created, so the adapter starts with the full, ordered
        // list.
        getHindiStatusModelList()

        categoryAdapter = CategoryAdapter(hindiQuotesModelList)
        recyclerView.adapter = categoryAdapter

        return view
    }

    fun getHindiStatusModelList() {
        colorTracker = 0
        hindiQuotesModelList.addAll(QuoteData.getHindiCaptionCategoryModal())

        for (hindiStatusModal in hindiQuotesModelList) {
            hindiStatusModal.clickTracker =
                prefConfig.getClickTracker(hindiStatusModal.categoryName)
        }
        // Shuffles first, so categories with equal counts come out in varying order after the
        // stable sort below.
        Collections.shuffle(hindiQuotesModelList)

        // o2 is compared against the first argument, giving most-clicked first. Counts 1, 4, 0
        // become 4, 1, 0.
        hindiQuotesModelList.sortWith { o1: CategoryModal, o2: CategoryModal ->
            o2.clickTracker.compareTo(o1.clickTracker)
        }

        // Added after sorting so this fixed entry is always at index 0 whatever the saved counts,
        // and it gets no click count from PrefConfig.
        hindiQuotesModelList.add(
            0,
            CategoryModal("", "#9FA0C3", Constants.ALL_STATUS, "age-status")
        )
    }
}
