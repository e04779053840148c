package content

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import app.binding.BubblePagerBindingImpl
import app.binding.ButtonBindingImpl
import app.binding.PointCardBindingImpl
import app.binding.ProductItemBindingImpl
import app.binding.TooltipsBindingImpl
import app.binding.TwoButtonsBindingImpl
import app.ui.web.WebPageBindingImpl
import articlebinding.ActivityArticleBinding
import articlebinding.ViewMainItemBinding
import articlebinding.ViewSectionItemBinding
import jp.seibugroup.club.R

/**
 * The home, article and coupon layouts' bindings, for the tests: their modules' mappers wait for
 * app.util.CommonUtils, so the app's root mapper does not list them yet.
 */
object TestBindings : DataBinderMapper() {
    private val makers = mapOf<Int, (View) -> ViewDataBinding>(
        R.layout.activity_article to { ActivityArticleBinding(null, it) },
        R.layout.view_main_item to { ViewMainItemBinding(null, it) },
        R.layout.view_section_item to { ViewSectionItemBinding(null, it) },
        R.layout.fragment_coupon to { WebPageBindingImpl(null, it) },
        R.layout.fragment_home to { TooltipsBindingImpl(null, it) },
        R.layout.fragment_home_article to { BubblePagerBindingImpl(null, it) },
        R.layout.view_article_item to { ProductItemBindingImpl(null, it) },
        R.layout.fragment_home_show_auth_flow to { ButtonBindingImpl(null, it) },
        R.layout.fragment_home_member_privilege_info to { TwoButtonsBindingImpl(null, it) },
        R.layout.fragment_home_user_info to { PointCardBindingImpl(null, it) },
    )

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = makers[layoutId]?.invoke(view)

    fun install() {
        val root = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (root.get(null) as MergedDataBinderMapper).addMapper(this)
    }
}
