// Not a library class: the stand-in for PdfDocument's native PDF writer, which Robolectric lacks. Each started page
// is drawn into a bitmap of the page's size; writeTo writes a PDF with one page each, a MediaBox of the page's size in
// points and, as content, an image of what was drawn, and a cross-reference table. Listed in robolectric.properties.
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfDocument.class)
public class PdfWriterStandIn {
    // The pages of each open document, by the handle nativeCreateDocument gave.
    private static final Map<Long, List<Bitmap>> documents = new HashMap<>();
    private static long lastHandle;

    @Implementation
    protected long nativeCreateDocument() {
        documents.put(++lastHandle, new ArrayList<>());
        return lastHandle;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        // The content rectangle (left, top, right, bottom) is ignored here, so drawing lands on
        // the whole page from its corner, unclipped; the real writer translates and clips the
        // page's canvas to that rectangle.
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        page.eraseColor(0xFFFFFFFF);
        documents.get(document).add(page);
        // The page's canvas owns this native canvas and frees it when the page finishes; the bitmap stays.
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster", ClassParameter.from(long.class, page.getNativeInstance()));
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        // The chunk buffer goes unused: the whole PDF is built in memory and written at once,
        // while the real writer copies its output through that buffer.
        List<Bitmap> pages = documents.get(document);
        List<byte[]> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            Bitmap page = pages.get(i);
            int pageObject = 3 + 3 * i;
            kids.append(pageObject).append(" 0 R ");
            objects.add(text("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + page.getWidth() + " " + page.getHeight() + "]"
                    + " /Resources << /XObject << /Im0 " + (pageObject + 2) + " 0 R >> >> /Contents " + (pageObject + 1) + " 0 R >>"));
            objects.add(stream("", text("q " + page.getWidth() + " 0 0 " + page.getHeight() + " 0 0 cm /Im0 Do Q")));
            objects.add(stream("/Type /XObject /Subtype /Image /Width " + page.getWidth() + " /Height " + page.getHeight()
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode ", rgb(page)));
        }
        objects.add(0, text("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(1, text("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>"));

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.write(text("%PDF-1.4\n"));
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.size()));
            pdf.write(text((i + 1) + " 0 obj\n"));
            pdf.write(objects.get(i));
            pdf.write(text("\nendobj\n"));
        }
        int start = pdf.size();
        pdf.write(text(xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n"));
        pdf.writeTo(out);
    }

    @Implementation
    protected void nativeClose(long document) {
        documents.remove(document);
    }

    private static byte[] text(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] stream(String dictionary, byte[] data) throws IOException {
        ByteArrayOutputStream object = new ByteArrayOutputStream();
        object.write(text("<< " + dictionary + "/Length " + data.length + " >>\nstream\n"));
        object.write(data);
        object.write(text("\nendstream"));
        return object.toByteArray();
    }

    // The page's pixels, top row first, as deflated RGB.
    private static byte[] rgb(Bitmap page) throws IOException {
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            int[] row = new int[page.getWidth()];
            for (int y = 0; y < page.getHeight(); y++) {
                page.getPixels(row, 0, page.getWidth(), 0, y, page.getWidth(), 1);
                for (int pixel : row) {
                    out.write(pixel >> 16);
                    out.write(pixel >> 8);
                    out.write(pixel);
                }
            }
        }
        return deflated.toByteArray();
    }
}
