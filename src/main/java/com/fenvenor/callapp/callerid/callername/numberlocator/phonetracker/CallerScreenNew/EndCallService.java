/*
 * Shows a post-call popup as an overlay window. Each start command reads the "Number" and
 * "Duration" extras and removes any popup already shown. It then inflates a new popup with those
 * texts and the four button listeners and adds it to the window manager; onDestroy removes it. At
 * most one popup exists at a time: the popup field tracks it, and removePopup clears the field
 * after detaching it.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.callscreen.AddContactClickListener;
import app.callscreen.DismissClickListener;
import app.callscreen.SmsClickListener;
import app.callscreen.WhatsAppClickListener;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

/**
 * The after-call popup: the number and duration of the call that ended, shown over other apps,
 * with add-contact, SMS, WhatsApp and dismiss buttons. Stopping the service removes it.
 */
public final class EndCallService extends Service {
    public static int state;
    public Context context;
    public String phoneNumber;
    public View popup;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        phoneNumber = intent.getStringExtra("Number");
        // Removing first means a second start replaces the popup instead of stacking another
        // window on top.
        removePopup();
        popup = LayoutInflater.from(this).inflate(R.layout.popup_end_call, null);
        ((TextView) popup.findViewById(R.id.end_call_number)).setText(phoneNumber);
        ((TextView) popup.findViewById(R.id.end_call_duration)).setText(intent.getStringExtra("Duration"));
        popup.findViewById(R.id.end_call_add_contact).setOnClickListener(new AddContactClickListener(this));
        popup.findViewById(R.id.end_call_sms).setOnClickListener(new SmsClickListener(this));
        popup.findViewById(R.id.end_call_whatsapp).setOnClickListener(new WhatsAppClickListener(this));
        popup.findViewById(R.id.end_call_dismiss).setOnClickListener(new DismissClickListener(this));
        // Full width and the height of its content. TYPE_APPLICATION_OVERLAY draws above other
        // apps, and FLAG_NOT_FOCUSABLE leaves key input with the app underneath while touches
        // outside pass through to it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(popup, params);
        // The system does not restart the service after killing it, so no popup reappears without
        // a new start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        removePopup();
        super.onDestroy();
    }

    private void removePopup() {
        if (popup != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(popup);
            popup = null;
        }
    }
}
