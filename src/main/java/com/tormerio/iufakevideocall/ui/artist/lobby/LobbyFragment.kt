/*
 * Builds the artist lobby by fetching a remote configuration, turning it into ArtistApi entries
 * and handing them to ArtistLobbyAdapter, while also starting a billing processor and the Mobile
 * Ads SDK. The list is built from two places, the coroutine after the fetch and
 * onBillingInitialized. Each time, initData rebuilds it from the names, images and videos fields
 * that initConfigurations fills. The fragment handles its own billing callbacks and reads the
 * premium subscription once billing is ready.
 */
package com.tormerio.iufakevideocall.ui.artist.lobby

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.google.android.gms.ads.MobileAds
import com.tormerio.iufakevideocall.R
import com.tormerio.iufakevideocall.databinding.FragmentLobbyBinding
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.util.RetrofitBuilder
import com.tormerio.iufakevideocall.util.SubscriptionDialog
import com.tormerio.iufakevideocall.util.UiHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.IOException
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class LobbyFragment : Hilt_LobbyFragment(), BillingProcessor.IBillingHandler {
    private lateinit var binding: FragmentLobbyBinding

    @Inject
    lateinit var uiHelper: UiHelper

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * These are parallel lists: index i of images, videos and names describes the same
     * configuration entry.
     */
    private var images: List<String?>? = null
    private var videos: List<String?>? = null
    private var names: List<String?>? = null
    private val listArtistApi: ArrayList<ArtistApi> = arrayListOf()
    private var int = 0
    private lateinit var bp: BillingProcessor
    private var isSubscriptionUpdateSupported = false
    private var subscriptionDialog: SubscriptionDialog? = null
    private var purchaseTransactionDetails: TransactionDetails? = null
    private var isShowRewardedAdsBeforeChat = false
    private var chatTrialAttemptThreshold = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no connectivity nothing is fetched, so the lists stay null and any later initData
        // builds an empty list.
        uiHelper.connectivityStatus.let {
            if (!it) {
                uiHelper.showToastNoInternet(requireContext())
            } else {
                lifecycleScope.launch {
                    initConfigurations()
                    // The fetch may complete before onCreateView has assigned binding, so the list
                    // is built here only when the view already exists.
                    if (::binding.isInitialized) initData()
                }
            }
        }
        Log.d(
            "ArtistActivity",
            "onCreate: ${
                sharedPreferences.getInt(
                    "chatCount",
                    0
                )
            }"
        )
        // This fragment is passed as the handler, so it receives the processor's callbacks.
        bp = BillingProcessor.newBillingProcessor(
            requireContext(),
            resources.getString(R.string.play_console_license),
            this
        )
        bp.initialize()
        MobileAds.initialize(requireContext()) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLobbyBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initData() {
        // Cleared first because initData runs from both the fetch coroutine and
        // onBillingInitialized, and a second call would otherwise duplicate every artist.
        listArtistApi.clear()
        runBlocking {


            // Iteration follows names, and any index whose name, image or video is null is
            // skipped, so names [A, null, C] give entries only for A and C.
            names?.indices?.forEach { i ->
                listArtistApi.add(
                    ArtistApi(
                        names?.get(i) ?: return@forEach,
                        images?.get(i) ?: return@forEach,
                        videos?.get(i) ?: return@forEach
                    )
                )
            }
        }
        binding.rvNames.adapter =
            ArtistLobbyAdapter(listArtistApi, isShowRewardedAdsBeforeChat)


    }

    /**
     * True only when the cached premium transaction details carry a purchase signature, and null
     * details count as no subscription.
     */
    private fun hasSubscription(): Boolean =
        purchaseTransactionDetails?.purchaseInfo?.signature != null


    override fun onBillingInitialized() {
        // Cached for hasSubscription, while the dialog gets the premium listing and the
        // update-supported flag read just before it.
        purchaseTransactionDetails =
            bp.getSubscriptionTransactionDetails(resources.getString(R.string.premium))
        isSubscriptionUpdateSupported = bp.isSubscriptionUpdateSupported
        subscriptionDialog = SubscriptionDialog(
            requireActivity(),
            bp.getSubscriptionListingDetails(resources.getString(R.string.premium)),
            isSubscriptionUpdateSupported,
            bp
        )
        initData()
        bp.loadOwnedPurchasesFromGoogle()

    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        Log.d(javaClass.name, "onProductPurchased: id = $productId")
    }

    override fun onPurchaseHistoryRestored() {
        Log.d(javaClass.simpleName, "onPurchaseHistoryRestored: ")

    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        uiHelper.showToastShortCustom(requireContext(), "Operation cancelled.")

    }


    override fun onDestroy() {
        bp.release()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The billing processor sees each result first, and only results it does not handle reach
        // the default handler.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }

    // Fills parallel lists of image, video and artist name from the first configuration item
    private suspend fun initConfigurations() {
        val api =
            RetrofitBuilder("http://lobby-server.example:8102/api/").buildRetrofit()
        // A network IOException shows a toast and returns, leaving the three lists as they were.
        val response = try {
            api.getConfiguration()
        } catch (e: IOException) {
            uiHelper.showToastShortFailedToRetrieveData(requireContext())
            return
        }
        if (response.isSuccessful) {
            val configuration = response.body()
            try {
                // Only the first configuration item is used, and mapping its videos list three
                // times keeps the lists the same length and order. A null body, first item or
                // videos list makes the list null.
                images = configuration?.firstOrNull()?.videos?.map {
                    it?.imageUrl
                }
                videos = configuration?.firstOrNull()?.videos?.map {
                    it?.videoUrl
                }

                names = configuration?.firstOrNull()?.videos?.map {
                    it?.artistName
                }
            } catch (t: Exception) {
                uiHelper.showToastShortFailedToRetrieveData(requireContext())
            }
        } else {
            // A non-successful HTTP response also leaves the lists unchanged.
            uiHelper.showToastShortFailedToRetrieveData(requireContext())
        }
    }

}
