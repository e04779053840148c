/*
 * Drives the spot list-and-map screen and the spot detail screen under Robolectric, through the
 * real repository and HTTP client, against an in-process server. Every field from the HTTP client
 * to the repository is built from that server's base URL, so the fields must keep their
 * declaration order. Events the view models post on the shared StateHolder are collected in
 * arrival order, and a test reads the newest one with last(). The detail test first shows the list
 * and then builds a detail model over the same repository.
 */
package content

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import app.prefs.AppDataConfig
import app.prefs.EncryptedPrefsStore
import app.repository.DataCacheRepositoryImpl
import app.repository.SpotInfoRepositoryImpl
import app.state.AppState
import app.state.StateHolder
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import dispatch.ServiceRegistry
import garlenex.NavigationEvent
import garlenex.SpotDetailViewModel
import garlenex.SpotEvent
import garlenex.SpotInfoViewModel
import server.ApiServer
import interceptor.AppInterceptor
import jp.seibugroup.club.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import spot.SpotDetailFragment
import spot.SpotInfoFragment
import android.os.Bundle
import com.google.android.gms.maps.GoogleMap

/** The spot screens against the server replacement: map and list, detail. */
@RunWith(RobolectricTestRunner::class)
class SpotScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The server starts when the test instance is built, before any field below reads its baseUrl.
     * JUnit builds one instance per test, so each test gets a fresh server, which tearDown stops.
     */
    private val server = ApiServer().start()
    private val api = AppInterceptor().let { it.apiClient(ApiConfig(server.baseUrl), it.okHttpClient(context)) }
    private val spots = SpotInfoRepositoryImpl(EncryptedPrefsStore(context, AppDataConfig()), api)
    private val bus = StateHolder()
    /**
     * Subscribes at construction, so events posted while showSpotList runs are captured too, in
     * the order they arrive.
     */
    private val received = mutableListOf<Any>().also { list -> bus.events.subscribe { list += it } }

    @After
    fun tearDown() = server.stop()

    private fun showSpotList(): SpotInfoFragment {
        val cache = DataCacheRepositoryImpl(strings.DefaultStringProvider().database(context), api, AppState(""))
        val model = SpotInfoViewModel(spots, bus, ServiceRegistry(), cache, AppState(""))
        // HostActivity.show hosts the fragment, and the lambda installs a factory that returns
        // this exact model, so the fragment uses the one built here.
        val fragment = HostActivity.show(SpotInfoFragment()) { it.vmFactory = HostActivity.factory(model) }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        // Rows appear only after the server's answer arrives off the main thread, so the looper is
        // idled until at least one row exists; a null adapter counts as zero rows.
        HostActivity.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return fragment
    }

    private fun map(fragment: SpotInfoFragment): GoogleMap {
        var map: GoogleMap? = null
        // getMapAsync hands the map over in a callback, so map stays null until the looper is
        // idled; the !! fails the test if it never arrived.
        fragment.requireView().findViewById<MapView>(R.id.map).getMapAsync { map = it }
        HostActivity.idle()
        return map!!
    }

    @Test
    fun spotListShowsTheServersSpotsWithAMarkerEachAndATapBringsItsSpotIntoView() {
        val fragment = showSpotList()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        // The server lists two spots. Marker tags are the spot codes in list order, and the second
        // marker sits at its spot's coordinates.
        assertEquals(2, list.adapter!!.itemCount)
        val markers = map(fragment).markers
        assertEquals(listOf("S001", "S002"), markers.map { it.tag })
        assertEquals(LatLng(35.6586, 139.7454), markers[1].position)

        markers[1].performClick()
        // A marker tap moves the camera, possibly with an animation, so the test idles until the
        // target equals the marker position and only then checks the zoom of 16.
        HostActivity.idleUntil { map(fragment).cameraPosition.target == LatLng(35.6586, 139.7454) }
        assertEquals(16f, map(fragment).cameraPosition.zoom)

        // The info button of row 1 posts a ShowDetailEvent for that row's spot, read as the newest
        // event received on the bus.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.infoButton).performClick()
        assertEquals("S002", (received.last() as SpotEvent.ShowDetailEvent).spot.code)
    }

    @Test
    fun spotDetailShowsTheSpotOfItsCodeAndAnUnknownCodeGoesBack() {
        showSpotList()
        val model = SpotDetailViewModel(spots, bus)
        val events = mutableListOf<NavigationEvent>().also { list -> model.events.subscribe { list += it } }
        // The spot code travels in the spot_id argument, and the factory hands the fragment the
        // model whose navigation events are collected above.
        val detail = HostActivity.show(SpotDetailFragment().apply { arguments = Bundle().apply { putString("spot_id", "S001") } }) {
            it.vmFactory = HostActivity.factory(model)
        }
        HostActivity.idle()
        val view = detail.requireView()
        assertEquals("Hotel Chuo", view.findViewById<TextView>(R.id.name).text.toString())
        // in English the spot has no number, so there is nothing to dial
        assertEquals(View.GONE, view.findViewById<View>(R.id.telephone).visibility)
        val coupons = view.findViewById<RecyclerView>(R.id.rvCoupon)
        // The spot has one coupon, and its button sends a ToCoupon event carrying that coupon's
        // path.
        assertEquals(1, coupons.adapter!!.itemCount)
        coupons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.button).performClick()
        assertEquals(NavigationEvent.ToCoupon("coupon/h001/"), events.last())

        // A code the server does not know, shown with the same model, makes the detail post
        // BackEvent instead of filling the screen.
        HostActivity.show(SpotDetailFragment().apply { arguments = Bundle().apply { putString("spot_id", "S999") } }) {
            it.vmFactory = HostActivity.factory(model)
        }
        HostActivity.idle()
        assertEquals(NavigationEvent.BackEvent, events.last())
    }
}
