package com.obraren.tool.network.core

import com.alibaba.fastjson.JSON
import com.obraren.tool.network.response.IResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The network layer parses a response's data into the type that the callback declares: a list of
 * beans for a list payload, the object itself otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class ResponseTypeResolverTest {

    class Item {
        var name: String? = null
    }

    private val resolver = object : ResponseTypeResolver() {
        fun listType(callback: IResponse<*>) = resolveListType(callback)
        fun responseType(callback: IResponse<*>) = resolveResponseType(callback)
    }

    @Test
    fun dataIsParsedIntoTheCallbacksType() {
        val listCallback = object : IResponse<List<Item>> {
            override fun onSuccess(data: List<Item>?) {}
            override fun onFailure(code: String?, msg: String?) {}
        }
        val listBean: ResponseBean<List<Item>> =
            JSON.parseObject("""{"data":[{"name":"a"},{"name":"b"}]}""", resolver.listType(listCallback))
        assertEquals(listOf("a", "b"), listBean.data.map { it.name })

        val anyCallback = object : IResponse<Any?> {
            override fun onSuccess(data: Any?) {}
            override fun onFailure(code: String?, msg: String?) {}
        }
        val anyBean: ResponseBean<Any?> =
            JSON.parseObject("""{"data":{"open":true}}""", resolver.responseType(anyCallback))
        assertEquals(true, (anyBean.data as com.alibaba.fastjson.JSONObject).getBoolean("open"))
    }
}
