package content

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import app.ui.web.WebPageBindingImpl
import articlebinding.ActivityArticleBinding
import articlebinding.ViewMainItemBinding
import articlebinding.ViewSectionItemBinding
import jp.seibugroup.club.R

/**
 * The article and coupon layouts' bindings, for the tests: their modules' mappers wait for
 * app.util.CommonUtils, so the app's root mapper does not list them yet.
 */
object TestBindings : DataBinderMapper() {
    private val makers = mapOf<Int, (View) -> ViewDataBinding>(
        R.layout.activity_article to { ActivityArticleBinding(null, it) },
        R.layout.view_main_item to { ViewMainItemBinding(null, it) },
        R.layout.view_section_item to { ViewSectionItemBinding(null, it) },
        R.layout.fragment_coupon to { WebPageBindingImpl(null, it) },
    )

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = makers[layoutId]?.invoke(view)

    fun install() {
        val root = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (root.get(null) as MergedDataBinderMapper).addMapper(this)
    }
}
