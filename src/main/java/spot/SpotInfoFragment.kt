/*
 * Shows a list of spots beside a Google map with one marker per spot, keeping the list scroll
 * position and the map camera in step when a marker is tapped or the view model selects a spot.
 * Spot data comes from the activity-scoped SpotInfoViewModel; taps on the search button and on
 * list items are posted back to it as events. Location handling is a chain: a permission check or
 * a settings result leads to checkLocationSettings, then enableMyLocation, then
 * moveToCurrentLocation. All map work waits for getMapAsync to set mapController, and the MapView
 * only works because every fragment lifecycle callback is forwarded to it.
 */
package spot

import com.google.android.gms.location.Priority
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.provider.ViewModelFactory
import app.base.BaseFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import jp.seibugroup.club.R
import app.databinding3.MapBaseBinding as FragmentSpotInfoBinding
import kotlinx.coroutines.delay
import permissions.dispatcher.PermissionUtils
import garlenex.SpotEvent
import garlenex.id
import app.callback.PairedTask
import com.google.android.gms.tasks.OnCompleteListener
import app.provider.UiEvent
import garlenex.SpotInfoViewModel
import ui.click.SpotAdapter
import ui.decoration.SpaceItemDecoration

class SpotInfoFragment : BaseFragment() {

    /**
     * Must be assigned before viewModel is first read, because the delegate calls this factory
     * lazily on first access.
     */
    lateinit var vmFactory: ViewModelFactory

    val viewModel: SpotInfoViewModel by activityViewModels { vmFactory }
    private lateinit var binding: FragmentSpotInfoBinding
    private lateinit var adapter: SpotAdapter
    /**
     * Null until getMapAsync delivers the map and again after onDestroyView, so every map method
     * here returns early or no-ops while it is null.
     */
    private var mapController: GoogleMap? = null
    private lateinit var locationClient: FusedLocationProviderClient
    /**
     * Set once checkLocationSettings runs with a ready map and never reset in this class, so
     * onResume and the map callback start the location flow at most once per instance.
     */
    private var locationPermissionRequested = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_spot_info,
            container,
            false
        )
        // The adapter already exists because onCreate runs before onCreateView.
        binding.list.adapter = adapter
        binding.list.addItemDecoration(
            SpaceItemDecoration(
                0,
                resources.getDimensionPixelSize(R.dimen.dp8),
                0
            )
        )

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The saved state goes to the MapView as well as the fragment, as the Maps SDK requires.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync { googleMap ->
            mapController = googleMap
            checkLocationSettingsIfGranted()
        }
        val locationUpdateLiveData = viewModel.spots
        // Each emission adds a marker per spot, tagged with the spot id so the click listener can
        // map a marker back to a list row. Missing or unparsable coordinates become 0.0; for
        // example, a latitude of "abc" puts the marker at latitude 0. If the map is not ready yet,
        // no markers are added, but the list still updates.
        locationUpdateLiveData.observe(viewLifecycleOwner) { spotItems ->
            for (location in spotItems) {
                val latitude = location.latitude?.toDoubleOrNull() ?: 0.0
                val longitude = location.longitude?.toDoubleOrNull() ?: 0.0
                val latLng = LatLng(latitude, longitude)
                val markerOptions = MarkerOptions()
                markerOptions.position(latLng)
                val marker = mapController?.addMarker(
                    markerOptions
                )
                marker?.tag = location.id
                mapController?.setOnMarkerClickListener { clickedMarker ->
                    (clickedMarker.tag as? String)?.let { scrollToItem(it) }
                    // Returning false keeps the map's default marker-click behaviour in addition
                    // to the scroll.
                    false
                }
            }
            // An empty emission leaves the previously submitted list on screen.
            if (spotItems.isNotEmpty()) {
                adapter.submitList(spotItems)
            }
        }
        viewModel.selectedSpotId.observe(viewLifecycleOwner) {
            scrollToItem(it)
        }
        binding.search.setOnClickListener { viewModel.events.emitter.post(UiEvent.Search) }

        binding.currentLocation.setOnClickListener { moveToCurrentLocation(isCurrentLocationButton = true, isOneShot = false) }

        // Called after the observers are registered, so the loaded spots reach both the markers
        // and the list.
        viewModel.refresh()
    }

    /**
     * Runs in a coroutine that suspends while the lifecycle is below CREATED, then waits one
     * second before looking the id up; an unknown id does nothing. The pair's first value is the
     * list index to scroll to, and the second is the spot the camera centres on.
     */
    private fun scrollToItem(id: String) {
        lifecycleScope.launchWhenCreated {
            delay(1000)
            val positionPair = viewModel.spotInfoRepo.findIndexedSpot(id)
            if (positionPair != null) {
                (binding.list.layoutManager)?.scrollToPosition(
                    positionPair.first
                )
                // Keeps the user's zoom only when it is closer than 16. For example, zoom 18 stays
                // at 18, while zoom 12 or no camera position becomes 16.
                val zoom = if (mapController?.cameraPosition
                        ?.zoom != null && mapController?.cameraPosition?.zoom!! > 16f
                ) {
                    mapController?.cameraPosition?.zoom!!
                } else {
                    16f
                }
                val spot = positionPair.second
                val position = LatLng(
                    spot.latitude?.toDoubleOrNull() ?: 0.0,
                    spot.longitude?.toDoubleOrNull() ?: 0.0
                )
                val update = CameraUpdateFactory.newLatLngZoom(
                    position,
                    zoom
                )
                mapController?.moveCamera(update)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults, which happens when the request is cancelled, counts as
            // denied. If no rationale can be shown, the dialog will not appear again, so the user
            // is sent to the app settings instead.
            REQUEST_LOCATION_PERMISSION -> {
                val granted = grantResults.isNotEmpty() && grantResults.all {
                    it == PackageManager.PERMISSION_GRANTED
                }
                if (granted) {
                    enableMyLocation()
                } else {
                    val shouldShow = LOCATION_PERMISSIONS.any {
                        shouldShowRequestPermissionRationale(it)
                    }
                    if (!shouldShow) {
                        openAppSettings()
                    }
                }
            }
            // Same decision as above, but a grant continues with checkLocationSettings, and the
            // rationale check uses the background-location permission.
            REQUEST_LOCATION_SETTINGS -> {
                val granted = grantResults.isNotEmpty() && grantResults.all {
                    it == PackageManager.PERMISSION_GRANTED
                }
                if (granted) {
                    checkLocationSettings()
                } else {
                    val shouldShow = BACKGROUND_LOCATION_PERMISSIONS.any {
                        shouldShowRequestPermissionRationale(it)
                    }
                    if (!shouldShow) {
                        openAppSettings()
                    }
                }
            }
        }
    }

    /**
     * Opens this app's system details page in its own task, kept out of history and recents.
     */
    fun openAppSettings() {
        startActivity(
            Intent()
                .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setData(Uri.parse("package:${requireContext().packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        )
    }

    fun checkLocationSettings() {
        // The flag is set only once the map is ready, so onResume or the map callback triggers
        // this at most once per instance.
        val mapController = mapController ?: return
        locationPermissionRequested = true

        // If the my-location layer is already on, the camera only needs moving; otherwise enabling
        // the layer also moves it.
        if (mapController.isMyLocationEnabled) {
            moveToCurrentLocation(true, false)
        } else {
            enableMyLocation()
        }
    }

    /**
     * Treats the first non-null fix as the only one needed: it stops updates, then enables the
     * layer if fine location is held, or asks for it otherwise.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation ?: return
            locationClient.removeLocationUpdates(this)

            if (PermissionUtils.hasSelfPermissions(requireActivity(), *LOCATION_PERMISSIONS)) {
                enableMyLocation()
            } else {
                requestPermissions(
                    LOCATION_PERMISSIONS,
                    REQUEST_LOCATION_PERMISSION
                )
            }
        }
    }

    /**
     * When lastLocation is null, a button press does nothing, while other callers fall back to
     * stationLocation. One-shot calls jump the camera; button presses animate it. Zoom is always
     * 16.
     */
    fun moveToCurrentLocation(isCurrentLocationButton: Boolean, isOneShot: Boolean) {
        val mapController = mapController ?: return
        locationClient.lastLocation.addOnSuccessListener { location ->
            val target = location
                ?: if (isCurrentLocationButton) return@addOnSuccessListener else stationLocation
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                LatLng(target.latitude, target.longitude),
                16f
            )
            if (isOneShot) {
                mapController.moveCamera(cameraUpdate)
            } else {
                mapController.animateCamera(cameraUpdate)
            }
        }
    }

    fun enableMyLocation() {
        val mapController = mapController ?: return
        // The Maps SDK throws a SecurityException here without location permission, so callers
        // reach this method after a grant or a permission check.
        mapController.isMyLocationEnabled = true
        val locationButton = mapController.uiSettings
        locationButton.isMyLocationButtonEnabled = true
        moveToCurrentLocation(isCurrentLocationButton = false, isOneShot = true)
    }

    companion object {
        /**
         * These codes tell the two permission flows apart in onRequestPermissionsResult.
         */
        private const val REQUEST_LOCATION_PERMISSION = 0
        private const val REQUEST_LOCATION_SETTINGS = 1

        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        val BACKGROUND_LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )

        @JvmField val stationLocation = Location("品川駅（仮）").apply {
            latitude = 35.6286686
            longitude = 139.7377049
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The map is destroyed with the view, and mapController is cleared so pending callbacks
        // such as scrollToItem leave the camera alone.
        binding.mapView.onDestroy()
        super.onDestroyView()
        mapController = null
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Lets a permission granted while the fragment was paused start the location flow; the
        // flag stops it from repeating.
        checkLocationSettingsIfGranted()
    }

    private fun checkLocationSettingsIfGranted() {
        // Only fine location is checked, matching LOCATION_PERMISSIONS.
        if (!locationPermissionRequested && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            checkLocationSettings()
        }
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first callback posts a detail event for the tapped item. The second fetches the last
        // location and hands it, with the item, to a PairedTask listener. locationClient is
        // assigned below but is only read when these callbacks run later.
        adapter = SpotAdapter(
            { viewModel.events.emitter.post(SpotEvent.ShowDetailEvent(it)) },
            { spotInfoItem ->
                locationClient.lastLocation.addOnCompleteListener(PairedTask(this, spotInfoItem) as OnCompleteListener<Location>)
            }
        )
        locationClient = LocationServices.getFusedLocationProviderClient(requireContext())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // LOCATION REQUEST
            22 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Removing the callback first means it is never registered twice if this
                        // result arrives again.
                        locationClient.removeLocationUpdates(locationCallback)

                        val locationRequest = LocationRequest.create()
                        locationRequest.setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)

                        // Updates are delivered on the main looper, so the callback can touch the
                        // map and request permissions directly. Result codes other than RESULT_OK
                        // are ignored.
                        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                    }
                }
            }
        }
    }

}
