/*
 * Runs WOVN setup when Android creates this content provider during app startup, before the
 * application's own onCreate. It loads local properties from the context and, if
 * WovnState.initializeInProvider is set, starts the background startup task. Its data methods
 * answer every query, insert, delete or update with null or zero.
 */
package io.selmelor.wovnapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.data.StartupTask;
import app.data.Wovn;
import app.data.WovnState;

public class WovnInitProvider extends ContentProvider {
  @Override
  public final boolean onCreate() {
    // Loading the properties comes before the flag check, and any exception from either step is
    // caught, so app startup is not stopped by a WOVN failure.
    try {
      Wovn.loadLocalProperties(getContext());
      if (WovnState.initializeInProvider) {
        StartupTask.startInBackground();
      }
    } catch (Exception e) {
      String errorMsg = "WovnInitProvider: onCreate: WOVN initialization failed: ";
      errorMsg += "Error: " + e.getMessage();
      // The failure message is logged only when WovnState.logLevel is at most 4; at higher levels
      // it is dropped without output.
      if (WovnState.logLevel <= 4) {
        Log.e("WOVN", errorMsg);
      }
    }
    return false;
  }

  @Override
  public final Cursor query(
      final Uri uri,
      final String[] projection,
      final String selection,
      final String[] selectionArgs,
      final String sortOrder) {
    // No data is served, so a query through this provider always returns null.
    return null;
  }

  @Override
  public final String getType(final Uri uri) {
    return null;
  }

  @Override
  public final Uri insert(final Uri uri, final ContentValues values) {
    return null;
  }

  @Override
  public final int delete(final Uri uri, final String selection, final String[] selectionArgs) {
    return 0;
  }

  @Override
  public final int update(
      final Uri uri,
      final ContentValues values,
      final String selection,
      final String[] selectionArgs) {
    return 0;
  }
}
