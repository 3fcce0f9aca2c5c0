/*
 * Builds a two-column grid of English caption categories, ordered by saved click counts with the
 * most clicked first and ties in random order. onCreateView creates the list and the PrefConfig.
 * It fills and orders the list through getEnglishCaptionList, and only then hands that same list
 * to a CategoryAdapter, so the list is complete before the adapter sees it.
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

class EnglishCaptionFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var englishCaptionList: MutableList<CategoryModal>
    private lateinit var colorList: List<String>
    private var colorTracker = 0
    private lateinit var prefConfig: PrefConfig

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses the Hindi shayari layout and its RecyclerView id, and does not attach the view to
        // container, as Fragment expects.
        val view = inflater.inflate(R.layout.fragment_hindi_shayari, container, false)

        MobileAds.initialize(requireContext())

        englishCaptionList = ArrayList()
        prefConfig = PrefConfig(requireContext())
        colorList = QuoteData.getColorList()
        Collections.shuffle(colorList)

        recyclerView = view.findViewById(R.id.hindi_shayari_recyclerview)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        getEnglishCaptionList()

        categoryAdapter = CategoryAdapter(englishCaptionList)
        recyclerView.adapter = categoryAdapter

        return view
    }

    /**
     * Needs englishCaptionList and prefConfig set first, as onCreateView does, and each call
     * appends to the list rather than replacing it.
     */
    fun getEnglishCaptionList() {
        colorTracker = 0
        englishCaptionList.addAll(QuoteData.getEnglishCAptionModelList())

        for (englishStatusModal in englishCaptionList) {
            englishStatusModal.clickTracker =
                prefConfig.getClickTracker(englishStatusModal.categoryName)
        }
        // Shuffling before the stable sort leaves equal counts in random order, so counts 2, 0, 2
        // give both 2s first in either order, then 0.
        Collections.shuffle(englishCaptionList)
        englishCaptionList.sortWith(Comparator { o1: CategoryModal, o2: CategoryModal ->
            o2.clickTracker.compareTo(o1.clickTracker)
        })
    }
}
