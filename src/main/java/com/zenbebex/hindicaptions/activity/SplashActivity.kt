/*
 * On launch, this screen sets up Paper storage and the ad handler's context, then keeps a count of
 * app opens in Paper. Only when that count is still 0 does it seed the caption of the day and turn
 * its notification on. After one second it opens MainActivity. Paper.init must come before every
 * book() call below.
 */
package com.zenbebex.hindicaptions.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.zenbebex.hindicaptions.R
import com.zenbebex.hindicaptions.utils.Constants
import com.zenbebex.hindicaptions.utils.IntrestrialAdsHandler
import com.zenbebex.hindicaptions.utils.Utils
import io.paperdb.Paper

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        /**
         * Initialize Paper storage
         */
        Paper.init(this)
        IntrestrialAdsHandler.initContext(applicationContext)
        var appOpenCount = 0
        // If the read fails, the count stays 0, so a failed read is handled as a first launch and
        // seeds the caption again.
        try {
            appOpenCount = Paper.book().read(Constants.APP_OPEN_TIME, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // First launch: seed the caption of the day and enable notifications
        if (appOpenCount == 0) {
            val quotes = Utils.getQuotesOfTheDay(this)
            Paper.book().write(Constants.QUOTES_OF_THE_DAY, quotes)
            Paper.book().write(Constants.QUOTES_OF_THE_DAY_NOTIFICATION_SETTING, true)
        }

        // The count goes up and is saved on every launch, so only the first successful launch
        // reads 0.
        appOpenCount++
        try {
            Paper.book().write(Constants.APP_OPEN_TIME, appOpenCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The task is posted to the main looper with a 1000 ms delay; finish() takes the splash
        // screen off the back stack.
        Handler(Looper.getMainLooper()).postDelayed({
            val intent = Intent(this@SplashActivity.baseContext, MainActivity::class.java)
            startActivity(intent)
            finish()
        }, 1000)
    }
}
