package com.quavafen.callmodule.subject.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import kotlinx.coroutines.launch

/** The themes of one subject, a page at a time (page type 2, the subject page). */
class SubjectDetailViewModel : ViewModel() {

    private val repository = ThemeDataRepository()
    private val themes = MutableLiveData<List<ThemeData>>()
    private val loading = MutableLiveData<Boolean>()

    /** The last page loaded. */
    private var pageCounter = 0

    fun themeList(): LiveData<List<ThemeData>> = themes

    fun loadingState(): LiveData<Boolean> = loading

    fun getPageCounter() = pageCounter

    /** Loads the page after the last one; each page is posted alone, an empty one ends the list. */
    fun loadThemes(categoryId: Int) {
        loading.value = true
        viewModelScope.launch {
            val page = pageCounter + 1
            try {
                val list = repository.autoChangeUrlToRequestTheme(ThemeRequestData(categoryId, false, page, 18, 1, 2)).list
                if (list.isNotEmpty()) {
                    pageCounter = page
                }
                themes.value = list
            } catch (e: Exception) {
                themes.value = ArrayList()
            }
        }
    }

    /** Starts over after [page]: 0 loads the first page again. */
    fun refreshThemes(categoryId: Int, page: Int) {
        pageCounter = page
        loadThemes(categoryId)
    }

    /** A page in (or a failure) ends the loading state. */
    fun observeCategoryList(owner: LifecycleOwner) {
        themes.observe(owner) { loading.value = false }
    }
}
