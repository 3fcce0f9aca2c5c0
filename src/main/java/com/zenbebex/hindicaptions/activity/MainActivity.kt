/*
 * Hosts the app's main screen: a toolbar, a side drawer and a bottom bar that swap three fragments
 * into nav_host_fragment. Toolbar search always filters the single reused homeFragment, so
 * `currentItem` is shared between the bottom bar and `searchCategory`. A drawer switch stores the
 * daily-notification preference in Paper, which `onCreate` reads before scheduling two daily
 * alarms. The exit dialog reuses one native-ad view, and a new ad is loaded after each dismissal.
 * `Paper.init` runs in `onCreate` before every `Paper.book()` read in this class.
 */
package com.zenbebex.hindicaptions.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.zenbebex.hindicaptions.R
import com.zenbebex.hindicaptions.fragment.EnglishCaptionFragment
import com.zenbebex.hindicaptions.fragment.HindiShayariFragment
import com.zenbebex.hindicaptions.fragment.HomeFragment
import com.zenbebex.hindicaptions.service.AlarmReceiver
import com.zenbebex.hindicaptions.service.AlarmReceiverNotification
import com.zenbebex.hindicaptions.utils.Constants
import com.zenbebex.hindicaptions.utils.IntrestrialAdsHandler
import com.zenbebex.hindicaptions.utils.Utils
import com.zenbebex.hindicaptions.utils.apprate.AppRate
import com.zenbebex.hindicaptions.utils.nativead.NativeTemplateStyle
import com.zenbebex.hindicaptions.utils.nativead.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.switchmaterial.SwitchMaterial

import io.paperdb.Paper

import java.util.Calendar

class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener {

    private lateinit var navView: NavigationView
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var mToolbar: Toolbar
    private lateinit var mBottomNavigationView: BottomNavigationView
    /**
     * One instance reused for tab 0 and for search, so the fragment being filtered is the one on
     * screen; tabs 1 and 2 get a new fragment on each selection.
     */
    private lateinit var homeFragment: HomeFragment

    private var containerHome: FrameLayout? = null

    private lateinit var mAdView : AdView
    /**
     * Assigned only by `loadNativeAdsForExitDialog`; being lateinit, it must be checked with
     * `isInitialized` before first use.
     */
    private lateinit var nativeAdView : View

    private lateinit var notificationToogler: SwitchMaterial
    /**
     * 0, 1 and 2 match page_1, page_2 and page_3; `searchCategory` uses it to tell whether
     * homeFragment is showing.
     */
    var currentItem = 0

    val TAG = "mainactivity"

    /**
     * Inflates a new layout and stores it in `nativeAdView` at once, before any ad arrives, so the
     * dialog can show it while the request is still pending. The template is made visible and
     * filled only when an ad loads; on failure the error is only logged and the layout stays as
     * inflated.
     */
    private fun loadNativeAdsForExitDialog() {
        val nativeAdLayout = LayoutInflater.from(this).inflate(R.layout.exit_dialog_native_ads, null)
        nativeAdView = nativeAdLayout
        val template = nativeAdLayout.findViewById<TemplateView>(R.id.native_templete_exit)
        val builder = AdLoader.Builder(this, resources.getString(R.string.native_ads_list))
        val adLoader = builder.forNativeAd { templateNativeAd ->
            Log.d("TAG", "onNativeAdLoaded: ")
            template.visibility=View.VISIBLE
            val colorDrawable = ColorDrawable(ContextCompat.getColor(this@MainActivity.applicationContext,R.color.gnt_white))
            val nativeTemplateStyle = NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build()
            template.setStyles(nativeTemplateStyle)
            template.setNativeAd(templateNativeAd)
        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d("TAG", "onAdFailedToLoad: $loadAdError")
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Both buttons and the dismiss listener below work on the single `nativeAdView`, which may
     * still be attached to the previous dialog.
     */
    fun showExitDialogWithNativeAds(){
        val alertBuilder = AlertDialog.Builder(this)
            .setTitle("Are you sure to exit ?")
            .setPositiveButton("Yes",DialogInterface.OnClickListener{
                    di, i ->
                finish()
            })
            .setNegativeButton("Cancel", null)


        // Back can come before the ads SDK has initialized: the ad layout is made here then.
        if (!::nativeAdView.isInitialized) loadNativeAdsForExitDialog()
        // An Android View can have only one parent, so a view still inside the last dialog's
        // content must be detached before `setView`, or attaching it throws.
        if (nativeAdView.parent!=null){
            val parent = nativeAdView.parent as ViewGroup
            parent.removeView(nativeAdView)
            Log.d("TAG", "exitDialogWithNativeAd:removeview ")
        }
        alertBuilder.setView(nativeAdView)
        // Back and outside touches cannot close the dialog, so it ends only through Yes or Cancel.
        alertBuilder.setCancelable(false)

        // Runs after Yes or Cancel, replacing `nativeAdView` with a new layout and a new request,
        // so the next exit dialog gets a fresh ad.
        alertBuilder.setOnDismissListener {
            loadNativeAdsForExitDialog()
        }
        alertBuilder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar?.setTitle("Hindi Caption & Quotes")
        // Must run before the `Paper.book()` reads further down in this method.
        Paper.init(this)

        drawerLayout = findViewById(R.id.drawer_layout)
        navView = findViewById(R.id.nav_view)
        val toggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            mToolbar,
            R.string.nav_app_bar_open_drawer_description,
            R.string.navigation_drawer_close
        )

        drawerLayout.addDrawerListener(toggle)
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        toggle.syncState()
        navView.setNavigationItemSelectedListener(this)

        containerHome = findViewById<FrameLayout>(R.id.nav_host_fragment);

        homeFragment = HomeFragment()
        // Shows homeFragment at start; `currentItem` keeps its default 0 to match.
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, homeFragment)
            .commit()

        mBottomNavigationView = findViewById(R.id.bottom_navigation)
        mBottomNavigationView.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                // Returning true makes the bar show the tapped item as selected; an unknown id
                // falls through to false and the selection stays unchanged.
                when (item.itemId) {
                    R.id.page_1 -> {
                        currentItem = 0
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.nav_host_fragment, homeFragment)
                            .commit()
                        mToolbar.setTitle("Hindi Caption & Quotes")
                        return true
                    }
                    R.id.page_2 -> {
                        currentItem = 1
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.nav_host_fragment, HindiShayariFragment())
                            .commit()
                        mToolbar.setTitle(R.string.hindi_shayari)
                        return true
                    }
                    R.id.page_3 -> {
                        currentItem = 2
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.nav_host_fragment, EnglishCaptionFragment())
                            .commit()
                        mToolbar.setTitle(R.string.english_caption)
                        return true
                    }
                }

                return false
            }
        })

        //NOTIFICATION TOOGLER ON DRAWER MENU

        val notificationSwitch = navView.menu.getItem(0)
        // Relies on the drawer's first menu item having a RelativeLayout action view whose first
        // child is the switch; changing that layout breaks these casts with a ClassCastException.
        val relativeLayout: RelativeLayout =
            notificationSwitch.actionView as RelativeLayout
        notificationToogler = relativeLayout.getChildAt(0) as SwitchMaterial
        // Defaults to true when nothing is stored, so on first launch the switch is checked; when
        // false, the switch keeps the state its layout gives it.
        val notificationOnOff = Paper.book().read<Boolean>(Constants.QUOTES_OF_THE_DAY_NOTIFICATION_SETTING, true)
        if (notificationOnOff!!) {
            notificationToogler.isChecked = true
        }
        // Tapping the switch itself flips the stored value; `toogleNotification` then sets the
        // switch from that stored value.
        notificationToogler.setOnClickListener { toogleNotification() }

        AppRate.with(this)
            .setInstallDays(1)
            .setLaunchTimes(3)
            .setRemindInterval(4)
            .monitor()

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this)

        // The generation alarm is set on every launch, while the notification alarm depends on the
        // stored setting. Both use request code 0 but target different receivers, so their
        // PendingIntents differ and neither replaces the other.
        setAlarmToGenerateQuotesOfTheDay()
        //Alarm generate notification everyday on 8 am
        val notificationToogle = Paper.book().read<Boolean>(Constants.QUOTES_OF_THE_DAY_NOTIFICATION_SETTING, true)
        if (notificationToogle!!){
            setAlarmForNotificationQuotesOfTheDay()
        }


        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, object : OnInitializationCompleteListener {
            override fun onInitializationComplete(initializationStatus : InitializationStatus) {
                loadNativeAdsForExitDialog()
                mAdView = findViewById<AdView>(R.id.adView)
                val adRequest = AdRequest.Builder().build()
                mAdView.loadAd(adRequest)
            }

        })
    }

    /**
     * Back first closes an open drawer; only with the drawer closed does it ask to exit.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            showExitDialogWithNativeAds()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // The safe cast yields null if the item's action view is not a SearchView, and the two
        // calls below are then skipped.
        val searchView: SearchView? = menu.findItem(R.id.action_search).actionView as? SearchView
        searchView?.setSubmitButtonEnabled(true)
        searchView?.setOnQueryTextListener(this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens favourites and still passes the item to super, whose result is returned.
        if (item.itemId == R.id.action_favourite) {
            Utils.openFavourite(this)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The four items that open content bump `adClickTracker`; privacy and rate do not. The
     * notification row leaves the drawer open. Returning false leaves no drawer item shown as
     * selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_all_caption -> {
                IntrestrialAdsHandler.adClickTracker++
                drawerLayout.closeDrawer(GravityCompat.START)
                Utils.openAllStatus(this)
            }
            R.id.nav_caption_creater -> {
                IntrestrialAdsHandler.adClickTracker++
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(Intent(this, QuoteEditorActivity::class.java).putExtra("tracker",0))
            }
            R.id.nav_caption_of_the_day -> {
                IntrestrialAdsHandler.adClickTracker++
                drawerLayout.closeDrawer(GravityCompat.START)
                Utils.openQuotesOfTheDay(this)
            }
            R.id.nav_favourite -> {
                IntrestrialAdsHandler.adClickTracker++
                drawerLayout.closeDrawer(GravityCompat.START)
                Utils.openFavourite(this)
            }
            R.id.nav_notification_switch -> toogleNotification()
            R.id.nav_privacy -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                Utils.privacyPolicy(this)
            }
            R.id.nav_rate_app -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                AppRate.with(this).showDialogFromOutside(this)
            }
        }
        return false
    }

    /**
     * Reads the stored setting and writes its inverse, then mirrors it to the switch. For example,
     * stored true becomes false and the switch is unchecked. Only the preference changes here;
     * alarms are scheduled from it in `onCreate`.
     */
    private fun toogleNotification() {

        val notificationToogle = Paper.book().read<Boolean>(Constants.QUOTES_OF_THE_DAY_NOTIFICATION_SETTING, true)
        if (notificationToogle!!) {
            Paper.book().write(Constants.QUOTES_OF_THE_DAY_NOTIFICATION_SETTING, false)
            notificationToogler.isChecked = false
        } else {
            Paper.book().write(Constants.QUOTES_OF_THE_DAY_NOTIFICATION_SETTING, true)
            notificationToogler.isChecked = true
        }
    }

    /**
     * Targets today at 01:10:10, with milliseconds taken from the current time, or tomorrow if
     * that time has passed. For example, at 09:00 the first alarm is set for 01:10:10 the next
     * day, then it repeats every INTERVAL_DAY. Because the PendingIntent is the same on every
     * launch, calling this again replaces the existing alarm rather than adding a second one.
     */
    private fun setAlarmToGenerateQuotesOfTheDay() {
        val alarmManager =
            getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(this, AlarmReceiver::class.java)
        intent.putExtra("todo", "generatequotesoftheday")
        val pendingIntent =
            PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        /*flags...
        If you use same code to create pending Intent, you may get old intent details
        instead of new intent.
        FLAG_UPDATE_CURRENT: If the described PendingIntent already exists, then keep it but replace
        its extra data with what is in this new Intent.

         */
        val calendar: Calendar = Calendar.getInstance()
        val rightNow: Calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 1)
        calendar.set(Calendar.MINUTE, 10)
        calendar.set(Calendar.SECOND, 10)

        if (rightNow.after(calendar)) {
            Log.d("TAG", "Added a day")
            calendar.add(Calendar.DATE, 1) // add one day to existing day....
        }

        // Any exception from scheduling is only printed, and activity creation goes on.
        try {
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent)
            Log.d("TAG", "Alarm set for quotes of the day generation")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same scheme as the generation alarm, at 08:10:05. For example, at 07:00 it first fires today
     * at 08:10:05; at 09:00 it first fires tomorrow at that time.
     */
    private fun setAlarmForNotificationQuotesOfTheDay() {
        val alarmManager =
            getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(this, AlarmReceiverNotification::class.java)
        intent.putExtra("todo", "sendnotification")
        val pendingIntent =
            PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        /*flags...
        If you use same code to create pending Intent, you may get old intent details
        instead of new intent.
        FLAG_UPDATE_CURRENT: If the described PendingIntent already exists, then keep it but replace
        its extra data with what is in this new Intent.

         */
        val calendar: Calendar = Calendar.getInstance()
        val rightNow: Calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 8)
        calendar.set(Calendar.MINUTE, 10)
        calendar.set(Calendar.SECOND, 5)

        if (rightNow.after(calendar)) {
            Log.d("TAG", "Added a day")
            calendar.add(Calendar.DATE, 1) // add one day to existing day....
        }

        try {
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
            Log.d("TAG", "Alarms set for everyday 8 am.")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Submit and each text change both run the same filter, so results update as the user types.
     * Returning false leaves SearchView's default handling in place.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        searchCategory(query)

        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        searchCategory(newText)
        return false
    }

    /**
     * Search always runs in homeFragment, so any other tab is replaced with it first, at once, so
     * that the filter reaches the adapter its new view shows. A null query does nothing.
     */
    fun searchCategory(newText: String?) {
        // A null query does nothing, and the tab is left unchanged.
        if (newText!=null){
            if (currentItem!=0){
                currentItem=0
                supportFragmentManager.beginTransaction()
                    .replace(R.id.nav_host_fragment, homeFragment)
                    .commitNow()
                mToolbar.setTitle(R.string.app_name)
            }
            // The actual filtering is delegated to homeFragment's own `searchCategory`.
            homeFragment.searchCategory(newText)
        }
    }
}
