/*
 * Fragment that lists categories. On its first resume it shows the loading view and asks
 * SubjectListViewModel to load. The categories observer then hides loading and the fail view, and
 * either fills the adapter or shows the fail view when the list is empty. The refresh action on
 * the fail view hides it and loads again.
 */
package com.quavafen.callmodule.subject.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.databinding.FragmentSubjectListBinding
import com.quavafen.callmodule.subject.adapter.SubjectAdapter
import com.quavafen.callmodule.subject.vm.SubjectListViewModel
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * 主题
 */
@Route(path = "/callshow/SubjectListFragment")
class SubjectListFrag : AbstractFragment<ViewBinding>() {

    /**
     * Limits the automatic load to the first resume of this instance; after that, loading happens
     * again only through the refresh action.
     */
    private var firstResume = true

    private val viewModel by viewModels<SubjectListViewModel>()
    /**
     * Creation is unsynchronized, which assumes first use happens on the main thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { SubjectAdapter() }

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return FragmentSubjectListBinding.inflate(inflater)
    }

    override fun initData() {
        viewModel.categories.observe(viewLifecycleOwner) {
            (binding as FragmentSubjectListBinding).loadingView.hideLoading()
            (binding as FragmentSubjectListBinding).loadFailView.hide()
            // An empty result counts as a failure: the adapter keeps its earlier rows and the fail
            // view offers a retry.
            if (it.isNotEmpty()) {
                adapter.setData(it)
            } else {
                (binding as FragmentSubjectListBinding).loadFailView.show()
            }
        }
    }

    override fun initView() {
        (binding as FragmentSubjectListBinding).recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (binding as FragmentSubjectListBinding).recyclerView.adapter = adapter
        (binding as FragmentSubjectListBinding).loadFailView.setOnRefreshListener(object :
            LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                (binding as FragmentSubjectListBinding).loadFailView.hide()
                loadSubjects()
            }
        })

    }

    private fun loadSubjects() {
        (binding as FragmentSubjectListBinding).loadingView.showLoading(StringDecoder.decode(""))
        viewModel.loadCategories()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            loadSubjects()
        }
    }
}
