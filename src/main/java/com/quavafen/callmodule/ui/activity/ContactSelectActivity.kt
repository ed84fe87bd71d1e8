/*
 * Shows the device's contacts as a selectable list and, on confirm, either applies a theme to the
 * chosen contacts through the view model or hands them back to the caller as an activity result.
 * initView registers the view-model observers, reads the theme and ring flag from the intent
 * bundle, and builds the list and adapter. It then loads contacts on the IO dispatcher and posts
 * them to the adapter on Main. Item clicks keep mSelectedList in step with each item's select
 * flag, and the confirm label shows the count. With theme data, the view model's themeResult
 * closes the screen with a toast; without it, the selection returns as RESULT_OK extras.
 */
package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityContactSelectBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ContactSeletViewModel
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.RomChecker

class ContactSelectActivity : SimpleActivity<ActivityContactSelectBinding>(R.layout.activity_contact_select) {
    /**
     * Theme read from the intent bundle; while it is null, confirming returns the selection
     * instead of applying a theme.
     */
    private var mThemeData: ThemeData? = null
    /**
     * Ring flag from the bundle, passed either to the view model or into the result intent.
     */
    private var mRing = false
    /**
     * Created in initData, which runs before the contact load is launched.
     */
    private lateinit var mContactAdapter: ContactAdapter
    /**
     * Last list loaded by getData; null until that load finishes.
     */
    private var contactList: List<ContactInfo>? = null


    /**
     * Scoped to the activity and created on first access.
     */
    private val viewModel: ContactSeletViewModel by lazy {
        getActivityScopeViewModel(ContactSeletViewModel::class.java)
    }

    /**
     * 加载框
     */
    private val loadingDialog: LoadingDialog by lazy {
        // Built on first use; shown while a theme is applied and dismissed on result or destroy.
        LoadingDialog(this, "", false)
    }

    companion object{
        const val REQUEST_CODE_CONTACT = 64
    }

    /**
     * 保存选择的联系人
     */
    private val mSelectedList: ArrayList<ContactInfo> = ArrayList<ContactInfo>()

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityContactSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
          RomChecker.applyStatusBar(this, true)
        // viewModel 监听
        viewModel.themeResult().observe(this, { result ->
            onSaveResult(result)
        })
        // On refresh, the adapter is refilled with the selected contacts.
        viewModel.contactListRefresh().observe(this, { result ->
            onSelectedListChanged(result)
        })
        // 模型
        handleIntent()




        //初始化信息
        initData()
        //协程获取数据
        launch(Dispatchers.IO) {
            // getContactList runs on the IO dispatcher so the contact query stays off the main
            // thread.
            getData()
        }
    }

    //刷新数据
    private suspend fun getData() {
        contactList = SystemUtil.getContactList(this)
        // Adapter and views must be touched on the main thread, so the result is posted through
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            mContactAdapter.setNewData(contactList!!.toMutableList())
            // The empty-state label is visible only when zero contacts came back.
            binding.tvEmpty.visibility = if (contactList!!.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        loadingDialog.dismiss()
        super.onDestroy()
    }

    private fun handleIntent() {
        // 模型获取
        val bundle = intent?.getBundleExtra(StringDecoder.decode(""))
        bundle?.let {
            if (bundle.getParcelable<ThemeData>(StringDecoder.decode("")) != null)
                mThemeData = bundle.getParcelable<ThemeData>(StringDecoder.decode(""))!!
            // getBoolean gives false when the key is missing.
            mRing = bundle.getBoolean(StringDecoder.decode(""))
        }
    }
    private fun initActionBar() {
        binding.includeActionBar.apply {
            tvTitle.text = StringDecoder.decode("")
            ivBack.setOnClickListener {
                finish()
            }
        }
    }

    private fun initData() {
        initActionBar()
        // Starts empty in SELECT mode, with item clicks routed to onItemSelected.
        mContactAdapter = ContactAdapter.newInstance(ArrayList(), ContactAdapter.Type.SELECT, this).apply {
            mOnItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, v, position ->
                onItemSelected(adapter, v, position)
            }
        }
        val layoutManager = LinearLayoutManager(this)
        binding.rvContacts.apply {
            this.layoutManager = layoutManager
            this.adapter = mContactAdapter
        }
        binding.tvConfirm.setOnClickListener {
            onConfirmClick()
        }
    }

    private fun onItemSelected(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val data = mContactAdapter.getItem(position)!! as ContactInfo
        // A true select flag adds the contact; a false flag removes it only if it is already held.
        if (data.select) {
            mSelectedList.add(data)
        } else {
            if(mSelectedList.contains(data)){
                mSelectedList?.remove(data)
            }
        }
        // An empty selection shows one decoded text; otherwise the label is a decoded prefix plus
        // the count, e.g. three picks end in "3".
        if (mSelectedList.isEmpty()) {
            binding.tvConfirm.text = StringDecoder.decode("")
        } else {
            binding.tvConfirm.text =
                StringDecoder.decode("") + mSelectedList.size
        }
    }

    private fun onConfirmClick() {
        // With nothing selected, confirm neither applies a theme nor returns a result.
        if (mSelectedList.isEmpty()) {
            return
        }
        setContactTheme()
    }

    /**
     * Reached from themeResult: it closes the dialog and the screen, then shows one of two toasts
     * depending on b.
     */
    private fun onSaveResult(b: Boolean) {
        loadingDialog.dismiss()
        finish()
        if (b)
            ToastUtils.showLong(StringDecoder.decode(""))
        else
            ToastUtils.showLong(StringDecoder.decode(""))
    }

    private fun onSelectedListChanged(b: Boolean) {
        // The flag is ignored; the list simply switches to the selected contacts.
        mContactAdapter.setNewData(mSelectedList)
    }

    private fun setContactTheme() {

        loadingDialog.show()
        // The view model gets the theme, contacts and ring before applyContactTheme, and its
        // outcome arrives through themeResult.
        mThemeData?.let {
            viewModel.themeData = it
            viewModel.setSelectedContacts(mSelectedList)
            viewModel.setRing(mRing)
            viewModel.applyContactTheme()
        } ?: run {
            // With no theme, the ring flag and the selected contacts go back to the caller as
            // RESULT_OK extras.
            val intent = Intent()
            intent.putExtra(StringDecoder.decode(""), mRing)
            intent.putParcelableArrayListExtra(StringDecoder.decode(""), mSelectedList)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

}
