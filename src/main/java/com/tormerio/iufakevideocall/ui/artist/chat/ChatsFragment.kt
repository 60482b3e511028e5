/*
 * Shows the user's artist chats and a horizontal strip of artist contacts, and sets up
 * subscription billing. In onCreate, when the device is online, a coroutine loads the artist
 * configuration into three parallel lists of names, images and videos. Both adapters are then
 * built from those lists. initData runs again in onResume and onBillingInitialized, so the chat
 * list can appear before the configuration has loaded. The billing processor is created in
 * onCreate and released in onDestroy, and activity results reach it before the default handling.
 */
package com.tormerio.iufakevideocall.ui.artist.chat

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.tormerio.iufakevideocall.R
import com.tormerio.iufakevideocall.dao.AppDatabase
import com.tormerio.iufakevideocall.databinding.FragmentChatsBinding
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.util.RetrofitBuilder
import com.tormerio.iufakevideocall.util.SubscriptionDialog
import com.tormerio.iufakevideocall.util.UiHelper
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class ChatsFragment : Hilt_ChatsFragment(), BillingProcessor.IBillingHandler {
    /**
     * Rebuilt on every initData call and handed to ArtistChatsAdapter, so it holds one entry per
     * usable configured artist.
     */
    var listArtistApiForChats: ArrayList<ArtistApi> = ArrayList()
    lateinit var binding: FragmentChatsBinding

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var uiHelper: UiHelper

    /**
     * Stays null until initConfigurations succeeds. The lists are index-aligned, so position i in
     * each describes the same artist.
     */
    private var names: List<String?>? = null
    private var images: List<String?>? = null
    private var videos: List<String?>? = null
    private var listArtistApiForContacts: ArrayList<ArtistApi> = ArrayList()

    private var chatTrialAttemptThreshold: Int = 1000
    private lateinit var bp: BillingProcessor
    private var purchaseTransactionDetails: TransactionDetails? = null
    private var isSubscriptionUpdateSupported: Boolean = false
    private lateinit var subscriptionDialog: SubscriptionDialog
    private var isShowRewardedAdsBeforeChat: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isConnected = uiHelper.getConnectivityStatus()
        if (!isConnected) {
            uiHelper.showToastNoInternet(requireContext())
        } else {
            // Loads the artist configuration, then fills the lists once the view is there
            lifecycleScope.launch {
                initConfigurations()
                // The network call suspends, so this checks that onCreateView has set the binding
                // before touching views. If it has not, onResume or onBillingInitialized fills the
                // lists later.
                if (::binding.isInitialized) {
                    initData()
                    oneTimeInitData()
                }
            }
        }

        Log.d("ChatsFragment", "onCreate: ${sharedPreferences.getInt("chatCount", 0)}")

        // Billing callbacks come back to this fragment through the IBillingHandler methods below.
        bp = BillingProcessor.newBillingProcessor(requireContext(), resources.getString(R.string.play_console_license), this)
        bp.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentChatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initData() {
        listArtistApiForChats.clear()
        // An index is skipped when any of its three values is null. With three names and a null
        // image at index 1, the list ends up with two artists. If names is still null, the list
        // stays empty.
        names?.indices?.forEach {
            listArtistApiForChats.add(ArtistApi(
                names?.get(it) ?: return@forEach, images?.get(it) ?: return@forEach, videos?.get(it) ?: return@forEach
            ))
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // The database query runs on the IO dispatcher. distinctBy keeps the first row
            // returned for each artist name, so each artist gets at most one latest message.
            val latestMessageList =
                AppDatabase.getDatabase(requireContext()).messageDao()
                    .getArtistNameAndLatestMessage()?.distinctBy { it?.artistName }
            // The adapter is set on the main thread because views may only be changed there.
            withContext(Dispatchers.Main) {
                binding.rvNames.adapter =
                    ArtistChatsAdapter(listArtistApiForChats, latestMessageList)
            }
        }
    }

    /**
     * Uses the same skip rule as initData, but also sets a horizontal layout manager. The strip
     * reflects whatever the configuration lists hold when this method runs.
     */
    private fun oneTimeInitData() {
        listArtistApiForContacts.clear()
        names?.indices?.forEach {
            listArtistApiForContacts.add(ArtistApi(
                names?.get(it) ?: return@forEach, images?.get(it) ?: return@forEach, videos?.get(it) ?: return@forEach
            ))
        }
        binding.rvContacts.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvContacts.adapter =
            ArtistContactHorizontalAdapter(listArtistApiForContacts)
    }

    override fun onBillingInitialized() {
        purchaseTransactionDetails =
            bp.getSubscriptionTransactionDetails(resources.getString(R.string.premium))
        isSubscriptionUpdateSupported = bp.isSubscriptionUpdateSupported()
        val skuDetails = bp.getSubscriptionListingDetails(resources.getString(R.string.premium))
        // Built from the listing details and the update-support flag read just above.
        subscriptionDialog = SubscriptionDialog(
            requireActivity(),
            skuDetails,
            isSubscriptionUpdateSupported,
            bp
        )
        bp.loadOwnedPurchasesFromGoogle()
        initData()
        oneTimeInitData()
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
        // The billing processor returns true when it consumed the result, and only other results
        // reach the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes latest messages each time the fragment returns to the foreground.
        initData()
    }

    /**
     * Counts as subscribed only when the stored purchase info carries a non-null signature. It is
     * false before billing initializes.
     */
    private fun hasSubscription(): Boolean = purchaseTransactionDetails?.purchaseInfo?.signature != null

    suspend fun initConfigurations() {
        val service =
            RetrofitBuilder("http://config.example:8102/api/").buildRetrofit()
        // On an IOException the method shows a toast and returns, leaving the lists as they were.
        val response = try {
            service.getConfiguration()
        } catch (e: IOException) {
            uiHelper.showToastShortFailedToRetrieveData(requireContext())
            return
        }
        if (response.isSuccessful) {
            val result = response.body()
            try {
                // All three lists come from the first configuration entry's videos. Null items map
                // to null rather than being dropped, which keeps the positions aligned.
                images = result?.firstOrNull()?.videos?.map { it?.imageUrl }?.toList()
                videos = result?.firstOrNull()?.videos?.map { it?.videoUrl }?.toList()
                names = result?.firstOrNull()?.videos?.map { it?.artistName }?.toList()
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    uiHelper.showToastShortFailedToRetrieveData(requireContext())
                }
            }
        } else {
            // An unsuccessful HTTP response leaves the lists unchanged and only shows the failure
            // toast on the main thread.
            withContext(Dispatchers.Main) {
                uiHelper.showToastShortFailedToRetrieveData(requireContext())
            }
        }
    }
}
