package com.quavafen.callmodule.subject.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import kotlinx.coroutines.launch

/** The subjects: the categories of the subject page (page type 2) from the backend. */
class SubjectListViewModel : ViewModel() {

    private val repository = ThemeDataRepository()

    /** The subjects; empty when they could not be loaded. */
    val categories = MutableLiveData<List<CategoryBean>>()

    fun loadCategories() {
        viewModelScope.launch {
            categories.value = repository.autoChangeUrlToRequestCategory(2)
        }
    }
}
