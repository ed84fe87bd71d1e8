package com.quavafen.callmodule.custom.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CustomVideoViewModel : ViewModel() {

    val resultLiveData = MutableLiveData<Boolean>()
}
