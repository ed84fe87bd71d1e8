package callshow.common.mine

import android.view.LayoutInflater
import androidx.activity.viewModels
import callshow.common.mine.databinding.CommonActivityAboutUsBinding
import com.compuandroid.server.ctsarduo.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.obraren.tool.base.activity.AbstractActivity

/** The about page of the mine tab: the app's icon, name and version. */
@Route(path = "/common/AboutUsActivity")
class AboutUsActivity : AbstractActivity<CommonActivityAboutUsBinding>() {

    private val viewModel by viewModels<CommonMineViewModel>()

    override fun getBinding(inflater: LayoutInflater): CommonActivityAboutUsBinding =
        CommonActivityAboutUsBinding.inflate(inflater)

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        viewModel.loadAppIcon(binding.ivAppIcon)
        binding.tvAppName.text = AppUtils.getAppName()
        binding.tvVersion.text = getString(R.string.sdk1_about_version_format, AppUtils.getAppVersionName())
    }

    override fun initData() {
    }
}
