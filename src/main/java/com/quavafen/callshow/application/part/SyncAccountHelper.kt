package com.quavafen.callshow.application.part

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle

/**
 * The app's sync account: the system runs its sync now and then, which wakes the app.
 */
object SyncAccountHelper {

    private const val SYNC_PERIOD_SECONDS = 60L * 60L

    private fun account(context: Context) =
        Account(context.applicationInfo.loadLabel(context.packageManager).toString(), context.packageName)

    /** Adds the account once and lets the system sync it periodically. */
    @JvmStatic
    fun setupSyncAccount(application: Application) {
        val account = account(application)
        val accountManager = AccountManager.get(application)
        if (accountManager.getAccountsByType(account.type).isEmpty()) {
            accountManager.addAccountExplicitly(account, null, null)
        }
        ContentResolver.setIsSyncable(account, application.packageName, 1)
        ContentResolver.setSyncAutomatically(account, application.packageName, true)
        ContentResolver.addPeriodicSync(account, application.packageName, Bundle.EMPTY, SYNC_PERIOD_SECONDS)
    }

    /** Each start asks for a sync at once. */
    @JvmStatic
    fun onAppStart(activity: Activity) {
        val extras = Bundle()
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
        ContentResolver.requestSync(account(activity), activity.packageName, extras)
    }
}
