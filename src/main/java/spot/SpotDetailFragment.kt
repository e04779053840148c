/*
 * Shows one spot's details in a fragment whose model is shared across the hosting activity.
 * onCreate builds the coupon adapter and the language helper, and onCreateView inflates the
 * binding. onActivityCreated first subscribes to the model's spot data and then launches the fetch
 * for the spot_id argument. Each emitted Spot rebinds the screen. The text is picked for the
 * current language, and each button shows only when its phone number or URL is non-empty. The
 * coupon, amenity and comment sections are hidden when they have nothing to show.
 */
package spot

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding3.ShopDetailBaseBinding
import app.provider.ViewModelFactory
import app.base.BaseFragment
import com.bumptech.glide.Glide
import javax.inject.Inject
import jp.co.mivivio.model.Amenity
import jp.co.mivivio.model.Coupon
import jp.co.mivivio.model.Spot
import jp.seibugroup.club.R
import kotlinx.coroutines.launch
import param.SpotParam
import garlenex.fetchSpotDetail
import garlenex.SpotDetailViewModel
import ui.click.AmenityAdapter
import ui.click.CouponAdapter
import util.HttpClient
import util.SupportedLanguage

class SpotDetailFragment : BaseFragment() {

    @Inject
    lateinit var vmFactory: ViewModelFactory
    /**
     * Resolved lazily through vmFactory on first access and scoped to the activity, so other
     * fragments of the same activity get the same instance; vmFactory must therefore be set before
     * onCreate reads viewModel.
     */
    private val viewModel: SpotDetailViewModel by activityViewModels(factoryProducer = { vmFactory })

    private lateinit var binding: ShopDetailBaseBinding


    private lateinit var couponAdapter: CouponAdapter
    private lateinit var promotionAdapter: AmenityAdapter

    /**
     * Created in onCreate and used only to ask for the current language when a spot is bound.
     */
    private lateinit var languageUtility: HttpClient

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_spot_detail, container, false)
        return binding.root
    }

    @JvmName("detailViewModel") fun getViewModel(): SpotDetailViewModel {
        return viewModel
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops receiving spots once this view is
     * destroyed, and it is registered before the fetch starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.close.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Runs for every spot the model emits while the view is active and rebinds the fields, so
        // a later emission replaces what an earlier one showed.
        viewModel.spot.observe(viewLifecycleOwner) { spot: Spot ->
            Glide.with(this)
                .load(spot.imageUrl)
                .into(binding.image)

            // These defaults hold the Japanese values, so a language that matches no branch below
            // falls back to Japanese.
            var telephoneNumber: String? = spot.telephoneNumber
            var name: String? = spot.name
            var address: String? = spot.address
            var webSiteUrl: String? = spot.webSiteUrl

            when (languageUtility.currentLanguage()) {
                SupportedLanguage.JAPANESE -> {
                    telephoneNumber = spot.telephoneNumber
                    webSiteUrl = spot.webSiteUrl
                    name = spot.name
                    address = spot.address
                }

                SupportedLanguage.ENGLISH -> {
                    telephoneNumber = spot.telephoneNumberEn
                    webSiteUrl = spot.webSiteUrlEn
                    name = spot.nameEn
                    address = spot.addressEn
                }

                // Korean and both Chinese variants reuse the English telephone number, while the
                // name, address and URL come from their own language fields.
                SupportedLanguage.KOREAN -> {
                    telephoneNumber = spot.telephoneNumberEn
                    webSiteUrl = spot.webSiteUrlKo
                    name = spot.nameKo
                    address = spot.addressKo
                }

                SupportedLanguage.CHINESE_HANT -> {
                    telephoneNumber = spot.telephoneNumberEn
                    webSiteUrl = spot.webSiteUrlZhHant
                    name = spot.nameZhHant
                    address = spot.addressZhHant
                }

                SupportedLanguage.CHINESE_HANS -> {
                    telephoneNumber = spot.telephoneNumberEn
                    webSiteUrl = spot.webSiteUrlZhHans
                    name = spot.nameZhHans
                    address = spot.addressZhHans
                }

            }

            binding.name.text = name
            binding.address.text = address

            // Visibility, the text shown and the number dialed all follow the selected language.
            if (telephoneNumber?.isNotEmpty() == true) {
                binding.telephoneButton.visibility = VISIBLE
                binding.telephoneButton.text = telephoneNumber
                binding.telephoneButton.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$telephoneNumber")))
                }
            } else {
                binding.telephoneButton.visibility = GONE
            }

            if (webSiteUrl?.isNotEmpty() == true) {
                binding.visitWebSiteButton.visibility = VISIBLE
                binding.visitWebSiteButton.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webSiteUrl)))
                }
            } else {
                binding.visitWebSiteButton.visibility = GONE
            }

            // Unlike the phone and web buttons, this button uses serviceUrl regardless of the
            // selected language.
            if (spot.serviceUrl?.isNotEmpty() == true) {
                binding.privilegeInfoButton.visibility = VISIBLE
                binding.privilegeInfoButton.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(spot.serviceUrl)))
                }
            } else {
                binding.privilegeInfoButton.visibility = GONE
            }

            val coupons: List<Coupon>? = spot.coupons
            // A null or empty coupon list hides the whole coupon section; the adapter itself was
            // built once in onCreate and is reused here.
            if (coupons != null && coupons.isNotEmpty()) {
                binding.lnCoupon.visibility = VISIBLE
                binding.rvCoupon.apply {
                    layoutManager = LinearLayoutManager(context)
                    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                    adapter = couponAdapter
                }

                if (coupons.isNotEmpty()) {
                    couponAdapter.submitList(coupons)
                }
            } else {
                binding.lnCoupon.visibility = GONE
            }

            val amenities: List<Amenity>? = spot.amenities
            if (amenities.isNullOrEmpty().not()) {
                // A missing serviceUrl is passed to the adapter as an empty string.
                val serviceUrl = spot.serviceUrl ?: ""
                // A new AmenityAdapter is built for each emission that has amenities, unlike the
                // coupon adapter.
                promotionAdapter = AmenityAdapter(viewModel, serviceUrl)
                binding.lnPromotion.visibility = VISIBLE
                binding.rvPromotion.apply {
                    layoutManager = LinearLayoutManager(context)
                    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                    adapter = promotionAdapter
                }

                binding.rvPromotion.adapter = promotionAdapter
                if (amenities.isNullOrEmpty().not()) {
                    promotionAdapter.submitList(amenities)
                }
            } else {
                binding.lnPromotion.visibility = GONE
            }

            if (spot.facilityComment.isNullOrEmpty().not()) {
                binding.facilityCommentText.visibility = VISIBLE
                val comment = spot.facilityComment.orEmpty()
                // The text holds a backslash followed by n as two literal characters, and each
                // pair becomes a real line break here; for example A, backslash, n, B is shown as
                // A and B on two lines.
                binding.facilityCommentText.text = comment.replace("\\n", "\n")
            } else {
                binding.facilityCommentText.visibility = GONE
            }
        }

        // A missing argument bundle or a missing spot_id key yields an empty id, and that empty id
        // is still sent to the fetch.
        val expectedSpotId = arguments?.getString("spot_id") ?: ""

        val detailViewModel = getViewModel()
        SpotParam(expectedSpotId).let {
            // Launched in the model's own scope, so the fetch is not cancelled when this view goes
            // away, only when the model is cleared.
            detailViewModel.viewModelScope.launch { detailViewModel.fetchSpotDetail(it.spotId) }
        }
    }

    companion object {
        private const val DEFAULT_FLAGS =
            View.VISIBLE
    }

    /**
     * Both objects are created here, before onActivityCreated binds spots, because that binding
     * code uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        couponAdapter = CouponAdapter(viewModel)
        languageUtility = HttpClient()
    }
}
