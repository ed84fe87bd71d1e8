package callshow.common.mine

import android.app.Application
import android.widget.ImageView
import androidx.lifecycle.AndroidViewModel

/** The mine page's model, shared by the branded mine pages. */
class CommonMineViewModel(application: Application) : AndroidViewModel(application) {

    /** Shows the app's launcher icon. */
    fun loadAppIcon(imageView: ImageView) {
        val app = getApplication<Application>()
        imageView.setImageDrawable(app.packageManager.getApplicationIcon(app.applicationInfo))
    }
}
