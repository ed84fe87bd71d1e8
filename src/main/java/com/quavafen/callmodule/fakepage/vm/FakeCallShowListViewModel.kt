package com.quavafen.callmodule.fakepage.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import kotlinx.coroutines.launch

/**
 * The template pages' themes: the categories of the home page (page type 1) and a category's
 * themes, page by page, from the backend; a failed request answers an empty list.
 */
class FakeCallShowListViewModel : ViewModel() {

    private val repository = ThemeDataRepository()

    private val themeListLiveData = MutableLiveData<List<ThemeData>>()

    private val categoryListLiveData = MutableLiveData<List<CategoryBean>>()

    /** The page that the next load-more asks for. */
    private var page = 1

    fun getThemeListLiveData(): LiveData<List<ThemeData>> = themeListLiveData

    fun getCategoryListLiveData(): LiveData<List<CategoryBean>> = categoryListLiveData

    fun initPage(page: Int) {
        this.page = page
    }

    fun getPage() = page

    fun requestCategoryList() {
        viewModelScope.launch {
            categoryListLiveData.value = repository.requestRealPageCategory(1)
        }
    }

    /** Page [page] of the themes of [categoryId] for page type [pageType]; a non-empty page moves the next page on. */
    fun requestThemeList(categoryId: Int, page: Int, pageType: Int) {
        viewModelScope.launch {
            val themes = try {
                repository.requestRealPageTheme(ThemeRequestData(categoryId, false, page, 18, 1, pageType)).list
            } catch (e: Exception) {
                emptyList()
            }
            if (themes.isNotEmpty()) {
                this@FakeCallShowListViewModel.page = page + 1
            }
            themeListLiveData.value = themes
        }
    }
}
