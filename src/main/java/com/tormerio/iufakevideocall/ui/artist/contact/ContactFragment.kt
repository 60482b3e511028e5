/*
 * Shows a list of artist contacts built from a remotely fetched configuration, and also sets up
 * subscription billing and the mobile ads SDK. onCreate checks connectivity, then runs a coroutine
 * that fetches the configuration and builds the list, while the billing processor's initialized
 * callback builds the list again and prepares a subscription dialog. The names, images and videos
 * fields are the state shared between the fetch step, which fills them, and initData, which reads
 * them.
 */
package com.tormerio.iufakevideocall.ui.artist.contact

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
import com.tormerio.iufakevideocall.databinding.FragmentContactBinding
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.util.RetrofitBuilder
import com.tormerio.iufakevideocall.util.SubscriptionDialog
import com.tormerio.iufakevideocall.util.UiHelper
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ContactFragment : Hilt_ContactFragment(), BillingProcessor.IBillingHandler {

    private lateinit var binding: FragmentContactBinding
    /**
     * Rebuilt on every initData call and cleared first, so the two callers never produce duplicate
     * entries.
     */
    private val listArtistApi: ArrayList<ArtistApi> = ArrayList()
    private var counter = 0
    private var purchaseTransactionDetails: TransactionDetails? = null
    private var isSubscriptionUpdateSupported = false
    private var subscriptionDialog: SubscriptionDialog? = null
    private var isShowRewardedAdsBeforeChat = false
    private var chatTrialAttemptThreshold = 1000
    /**
     * A subscription counts as active only when transaction details exist and carry a non-null
     * purchase signature, so missing details give false.
     */
    private fun hasSubscription(): Boolean =
        purchaseTransactionDetails?.purchaseInfo?.signature != null
    private lateinit var bp: BillingProcessor

    @Inject
    lateinit var uiHelper: UiHelper

    @Inject
    lateinit var sharedPreferences: SharedPreferences


    /**
     * These three lists are parallel: the same index describes one artist. They stay null until a
     * fetch succeeds.
     */
    private var names: List<String?>? = null
    private var images: List<String?>? = null
    private var videos: List<String?>? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val connectivity = uiHelper.connectivityStatus
        if (!connectivity) {
            // Show a toast message if no internet connection is available
            uiHelper.showToastNoInternet(requireContext())
        } else {
            // The coroutine is tied to the fragment's lifecycle. The fetch completes before the
            // list is built, and the binding check skips building when the view has not been
            // inflated yet.
            lifecycleScope.launch {
                initConfigurations()
                if (::binding.isInitialized) initData()
            }
        }

        Log.d("ArtistActivity", "onCreate: ${sharedPreferences.getInt("chatCount", 0)}")

        // Initialize the BillingProcessor
        bp = BillingProcessor.newBillingProcessor(
            requireContext(),
            resources.getString(R.string.play_console_license),
            this
        )
        // Once billing is ready, the library calls onBillingInitialized on this fragment.
        bp.initialize()

        // Initialize the mobile ads SDK
        MobileAds.initialize(requireContext()) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout using ViewBinding
        binding = FragmentContactBinding.inflate(inflater, container, false)
        // Return the root view of the binding
        return binding.root

    }

    private fun initData() {
        listArtistApi.clear()

        // An artist is added only when its name, image and video are all non-null, because the
        // labelled return acts like continue. For example, names [A, null, C] with full image and
        // video lists yield two entries, A and C. Null names leave the adapter empty.
        names?.forEachIndexed { index, name ->
            listArtistApi.add(ArtistApi(
                name ?: return@forEachIndexed,
                images?.get(index) ?: return@forEachIndexed,
                videos?.get(index) ?: return@forEachIndexed
            ))
        }


        // The adapter receives the rewarded-ads flag as it stands at this moment.
        binding.rvNames.adapter =
            ArtistContactAdapter(listArtistApi, isShowRewardedAdsBeforeChat)
    }

    override fun onBillingInitialized() {
        /*
		 * Called when BillingProcessor was initialized and it's ready to purchase
		 */
        purchaseTransactionDetails = bp.getSubscriptionTransactionDetails(
            resources.getString(R.string.premium)
        )
        isSubscriptionUpdateSupported = bp.isSubscriptionUpdateSupported
        subscriptionDialog = SubscriptionDialog(
            requireActivity(),
            bp.getSubscriptionListingDetails(resources.getString(R.string.premium)),
            isSubscriptionUpdateSupported,
            bp
        )

        // If the configuration fetch has not finished yet, the name lists are still null and this
        // builds an empty list.
        initData()
        bp.loadOwnedPurchasesFromGoogle()
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        /*
		 * Called when some product was purchased successfully
		 */
        Log.d(javaClass.name, "onProductPurchased: id = $productId")
    }

    override fun onPurchaseHistoryRestored() {
        /*
		 * Called when purchase history was restored
		 */

        Log.d(javaClass.simpleName, "onPurchaseHistoryRestored: ")
    }

    /**
     * Every error code leads to the same toast, and the error value is not inspected.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        /*
		 * Called when some error occurred
		 */
        uiHelper.showToastShortCustom(requireContext(), "Operation cancelled.")
    }

    override fun onDestroy() {
        // Releases the billing connection before the fragment itself is destroyed.
        bp.release()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The billing processor gets the result first, and only results it does not handle reach
        // the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    private suspend fun initConfigurations() {
        // Create a Retrofit API service object using the RetrofitBuilder class
        val retrofitService =
            RetrofitBuilder("http://artist-config.example:8102/api/").buildRetrofit()
        // Fetch configuration data using the Retrofit API service
        val call = try {
            // A network failure shows a toast and returns early, leaving the lists unchanged.
            retrofitService.getConfiguration()
        } catch (e: IOException) {
            uiHelper.showToastShortFailedToRetrieveData(requireContext())
            return
        }
        // Check if the call was successful
        if (call.isSuccessful) {
            // Extract configuration data from the response body
            val configuration = call.body()

            // Collect image, video and artist name lists from the first configuration item
            try {
                // All three lists are mapped from the same videos list of the first configuration
                // item, so they have equal length and aligned indices. A null or empty body leaves
                // them null.
                images = configuration?.firstOrNull()?.videos?.map { it?.imageUrl }
                videos = configuration?.firstOrNull()?.videos?.map { it?.videoUrl }
                names = configuration?.firstOrNull()?.videos?.map { it?.artistName }

            } catch (e: Exception) {
                uiHelper.showToastShortFailedToRetrieveData(requireContext())
            }


        } else {
            // A non-successful HTTP response only shows a toast, and any earlier list values stay
            // in place.
            uiHelper.showToastShortFailedToRetrieveData(requireContext())
        }
    }


}
