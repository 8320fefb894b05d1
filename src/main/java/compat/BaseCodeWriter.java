/*
 * Extends the ZXing Writer contract with a one-dimensional barcode renderer. Subclasses turn text
 * into a dark/light module pattern through encodeContents, optionally using writeRuns to fill it,
 * and encode scales that pattern into a fixed-size BitMatrix. The class also declares many other
 * abstract operations and empty callbacks, touching Firestore caches, network sessions, fonts and
 * output streams, for subclasses to supply.
 */
package compat;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import net.NetEvent;
import net.NetListener;
import net.NetRequest;
import net.NetSession;

import com.google.firebase.firestore.local.OverlayMigrationManager;
import com.google.firebase.firestore.local.RemoteDocumentCache;
import com.google.firebase.firestore.local.ReferenceDelegate;
import com.google.firebase.firestore.local.BundleCache;
import com.google.firebase.firestore.local.TargetCache;
import com.google.firebase.firestore.local.DocumentOverlayCache;
import com.google.firebase.firestore.local.IndexManager;
import com.google.firebase.firestore.local.MutationQueue;

import com.google.firebase.firestore.auth.User;

import hooks.HookRegistry;

import source.SourceKey;

import result.LoadResult;

import events.ChangeEvent;
import events.ErrorEvent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;

import callback.ResultCallback;

import job.JobInput;

import style.StyleSpec;

import util.ValueConsumer;
import com.google.firebase.firestore.util.Supplier;

import settings.Options;

public abstract class BaseCodeWriter implements Writer {

    public static final int NONE = 0;

    /**
     * A single static slot shared by every subclass and instance.
     */
    public static HookRegistry.Hook hook;

    public BaseCodeWriter() {
    }

    public BaseCodeWriter(int flags) {
    }

    // Writes alternating runs of color starting at position and returns the total run length.
    public static int writeRuns(boolean[] target, int position, int[] runLengths, boolean color) {
        int total = 0;
        // target must have room for position plus the sum of runLengths, or an
        // ArrayIndexOutOfBoundsException stops the write partway. Example: position 0, runs {2, 1,
        // 3} and color true fill T T F T T T and return 6.
        for (int runLength : runLengths) {
            int written = 0;
            while (written < runLength) {
                target[position] = color;
                written++;
                position++;
            }
            total += runLength;
            // The color flips after every run, even an empty one, so runs {0, 2} starting true
            // write two false cells.
            color = !color;
        }
        // Only the local position has advanced; callers add the returned total to their own
        // offset.
        return total;
    }

    public abstract ReferenceDelegate getReferenceStore();

    public abstract RemoteDocumentCache getRecordCache();

    public abstract TargetCache getTargetStore();

    public abstract Task<Object> getTaskHandle();

    public abstract Object runJob(JobInput input, ResultCallback callback);

    public void onStatus(int status) {
    }

    public void onStatusAt(int status, long time) {
    }

    public void onTimestamp(long time) {
    }

    public void onElapsed(long time) {
    }

    public abstract void reset();

    public abstract boolean isActive();

    public abstract NetSession openSession(NetRequest request, NetListener listener);

    public abstract void start();

    public void onChange(ChangeEvent event) {
    }

    public void onError(ErrorEvent event) {
    }

    public void onData(Object data) {
    }

    public abstract void stop();

    public abstract void setLabel(String label);

    public abstract View findView(int id);

    public abstract void onFontFailed(int reason);

    public abstract void onFontLoaded(Typeface typeface, boolean synchronous);

    public abstract boolean hasView();

    public abstract void applyStyle(StyleSpec style);

    public void onResult(int result) {
    }

    public void onTransfer(int index, long done, long total) {
    }

    public void onDuration(long duration) {
    }

    public void onOffset(long offset) {
    }

    public abstract Object runWithResult(String label, Supplier supplier);

    public abstract void runAction(Runnable action, String label);

    public abstract void register(ValueConsumer consumer);

    public abstract void flush();

    public void onNetEvent(NetEvent event) {
    }

    public abstract void applyOptions(Options options);

    public abstract void writeDouble(double value);

    public abstract void finish();

    // Renders the encoded pattern into a 200-pixel-wide, 200-pixel-high grid, centred with the margin.
    public BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) {
        // Empty text is rejected before encodeContents runs.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        int margin = defaultMargin();
        EncodeHintType marginHint = EncodeHintType.MARGIN;
        // A MARGIN hint, read through toString and parsed as an int, replaces the default; a
        // non-numeric value throws NumberFormatException.
        if (hints.containsKey(marginHint)) {
            margin = Integer.parseInt(hints.get(marginHint).toString());
        }
        boolean[] code = encodeContents(contents);
        int codeWidth = code.length;
        // The margin is added to the width once, and the centring below splits the spare space
        // across both sides.
        int fullWidth = codeWidth + margin;
        int outputWidth = Math.max(200, fullWidth);
        int outputHeight = Math.max(1, 200);
        // Integer division gives a whole number of pixels per module. With 67 modules and margin
        // 10, fullWidth is 77, outputWidth 200, multiple 2 and leftPadding (200 - 134) / 2 = 33. A
        // pattern of 250 modules gives fullWidth 260, multiple 1 and leftPadding 5.
        int multiple = outputWidth / fullWidth;
        int leftPadding = (outputWidth - (codeWidth * multiple)) / 2;
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        int x = leftPadding;
        for (int inputX = 0; inputX < codeWidth; inputX++) {
            if (code[inputX]) {
                // Each dark module fills a strip multiple pixels wide across the full height;
                // light modules are left unset.
                output.setRegion(x, 0, multiple, outputHeight);
            }
            x += multiple;
        }
        return output;
    }

    public abstract void writeBytes(byte[] data, int offset, int length) throws IOException;

    public abstract void writeLong(long value);

    public abstract void writeString(String value);

    public abstract String getName();

    public abstract void release();

    public abstract List cleanCertificates(String hostname, List certificates) throws SSLPeerUnverifiedException;

    public abstract boolean[] encodeContents(String contents);

    public abstract LoadResult load(SourceKey key, Map options) throws IOException;

    public abstract BundleCache getSharedCache();

    /**
     * The margin encode uses when no MARGIN hint is given; subclasses may override it.
     */
    public int defaultMargin() {
        return 10;
    }

    public abstract DocumentOverlayCache getUserCache(User user);

    public abstract IndexManager getUserIndex(User user);

    public abstract MutationQueue getUserQueue(User user, IndexManager index);

    public abstract OverlayMigrationManager getMigrator();

    public abstract Path getPath(float startX, float startY, float endX, float endY);
}
