/*
 * Tests two parts of BaseCodeWriter. One is writeRuns, which fills alternating bars and spaces
 * into a boolean array. The other is encode, which scales the code from encodeContents into a
 * BitMatrix of 200 pixels. RunLengthWriter supplies a code whose digits are its run lengths, so
 * expected rows can be written straight from the contents. The row and columns helpers turn an
 * actual and an expected row into strings of '1' and '0', so one assertion compares a whole row.
 */
package compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BaseCodeWriterTest {

    /** A toy 1-D code: each digit of the contents is one run, starting with a bar. */
    static final class RunLengthWriter extends BaseCodeWriter {
        @Override
        public boolean[] encodeContents(String contents) {
            // Each digit minus '0' is a run length, so "2131" gives runs 2, 1, 3, 1, a total of 7
            // modules drawn as 1101110.
            int[] runs = new int[contents.length()];
            int total = 0;
            for (int i = 0; i < runs.length; i++) {
                runs[i] = contents.charAt(i) - '0';
                total += runs[i];
            }
            // The array is sized to the exact total, and the assert checks that writeRuns reports
            // the same width.
            boolean[] code = new boolean[total];
            assertEquals(total, writeRuns(code, 0, runs, true));
            return code;
        }

        // the members that other merged classes declare; none is used here
        @Override public BitMatrix encode(String c, BarcodeFormat f, int w, int h) { return null; }
        @Override public BitMatrix encode(String c, BarcodeFormat f, int w, int h, Map<EncodeHintType, ?> m) { return null; }
        @Override public com.google.firebase.firestore.local.ReferenceDelegate getReferenceStore() { return null; }
        @Override public com.google.firebase.firestore.local.RemoteDocumentCache getRecordCache() { return null; }
        @Override public com.google.firebase.firestore.local.TargetCache getTargetStore() { return null; }
        @Override public com.google.android.gms.tasks.Task<Object> getTaskHandle() { return null; }
        @Override public Object runJob(job.JobInput input, callback.ResultCallback callback) { return null; }
        @Override public void reset() { }
        @Override public boolean isActive() { return false; }
        @Override public net.NetSession openSession(net.NetRequest request, net.NetListener listener) { return null; }
        @Override public void start() { }
        @Override public void stop() { }
        @Override public void setLabel(String label) { }
        @Override public View findView(int id) { return null; }
        @Override public void onFontFailed(int reason) { }
        @Override public void onFontLoaded(Typeface typeface, boolean synchronous) { }
        @Override public boolean hasView() { return false; }
        @Override public void applyStyle(style.StyleSpec style) { }
        @Override public Object runWithResult(String label, com.google.firebase.firestore.util.Supplier supplier) { return null; }
        @Override public void runAction(Runnable action, String label) { }
        @Override public void register(util.ValueConsumer consumer) { }
        @Override public void flush() { }
        @Override public void applyOptions(settings.Options options) { }
        @Override public void writeDouble(double value) { }
        @Override public void finish() { }
        @Override public void writeBytes(byte[] data, int offset, int length) { }
        @Override public void writeLong(long value) { }
        @Override public void writeString(String value) { }
        @Override public String getName() { return null; }
        @Override public void release() { }
        @Override public List cleanCertificates(String hostname, List certificates) { return null; }
        @Override public result.LoadResult load(source.SourceKey key, Map options) { return null; }
        @Override public com.google.firebase.firestore.local.BundleCache getSharedCache() { return null; }
        @Override public com.google.firebase.firestore.local.DocumentOverlayCache getUserCache(com.google.firebase.firestore.auth.User user) { return null; }
        @Override public com.google.firebase.firestore.local.IndexManager getUserIndex(com.google.firebase.firestore.auth.User user) { return null; }
        @Override public com.google.firebase.firestore.local.MutationQueue getUserQueue(com.google.firebase.firestore.auth.User user, com.google.firebase.firestore.local.IndexManager index) { return null; }
        @Override public com.google.firebase.firestore.local.OverlayMigrationManager getMigrator() { return null; }
        @Override public Path getPath(float startX, float startY, float endX, float endY) { return null; }
    }

    /** The columns of row y as a string of '1' (bar) and '0'. */
    private static String row(BitMatrix matrix, int y) {
        StringBuilder text = new StringBuilder();
        // Reads row y left to right across the full width, margins included.
        for (int x = 0; x < matrix.getWidth(); x++) {
            text.append(matrix.get(x, y) ? '1' : '0');
        }
        return text.toString();
    }

    /**
     * Builds an expected row from left quiet-zone zeros, then runs alternating from a bar, so
     * columns(2, 3, 1) is "001110" and nothing is added on the right.
     */
    private static String columns(int left, int... runs) {
        StringBuilder text = new StringBuilder("0".repeat(left));
        char color = '1';
        for (int run : runs) {
            text.append(String.valueOf(color).repeat(run));
            color = color == '1' ? '0' : '1';
        }
        return text.toString();
    }

    @Test
    public void writeRunsAlternatesFromTheGivenColorAtPosition() {
        boolean[] target = new boolean[6];
        // Writing starts at index 1 and leaves index 0 false. The return value 5 is the run total,
        // not the end index 6.
        assertEquals(5, BaseCodeWriter.writeRuns(target, 1, new int[]{2, 1, 2}, true));
        assertArrayEquals(new boolean[]{false, true, true, false, true, true}, target);
    }

    @Test
    public void encodeScalesTheCodeIntoA200PixelGridWithTheMargin() {
        RunLengthWriter writer = new RunLengthWriter();
        EnumMap<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // 7 modules + 10 margin: 11 pixels a module, (200 - 77) / 2 = 61 pixels on the left
        BitMatrix matrix = writer.encode("2131", BarcodeFormat.CODE_128, hints);
        assertEquals(200, matrix.getWidth());
        assertEquals(200, matrix.getHeight());
        // Scaled by 11, the runs are 22, 11, 33, 11. The last space also takes the right margin,
        // 200 - (61 + 77) = 62 pixels, because columns adds no trailing zeros.
        String expected = columns(61, 22, 11, 33, 11 + 200 - 138);
        assertEquals(expected, row(matrix, 0));
        // The last row matches the first, since the 1-D code fills the full height.
        assertEquals(expected, row(matrix, 199));

        // MARGIN 0: 200 / 7 = 28 pixels a module, 2 on the left
        hints.put(EncodeHintType.MARGIN, 0);
        // Seven modules of 28 pixels use 196, leaving 2 on each side, so the last space is 28 + 2
        // wide.
        assertEquals(columns(2, 56, 28, 84, 28 + 2), row(writer.encode("2131", BarcodeFormat.CODE_128, hints), 100));

        // wider than 200: drawn unscaled, 5 pixels of margin each side
        hints.remove(EncodeHintType.MARGIN);
        BitMatrix wide = writer.encode("99999999999999999999999999999", BarcodeFormat.CODE_128, hints);
        // The 29 nines make 261 modules, over 200, so the width is 261 plus 10 margin pixels and
        // every run of 9 modules is 9 pixels wide.
        assertEquals(9 * 29 + 10, wide.getWidth());
        // Five margin zeros plus three runs of 9 fill exactly the first 32 columns.
        assertEquals(columns(5, 9, 9, 9), row(wide, 0).substring(0, 32));

        // Empty contents, which would give a code of zero width, throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> writer.encode("", BarcodeFormat.CODE_128, hints));
    }
}
