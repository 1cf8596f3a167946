// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.PDFView): takes a PDF file, counts its pages, renders nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Type\\s*/Pages[^>]*?/Count\\s+(\\d+)|/Count\\s+(\\d+)[^>]*?/Type\\s*/Pages");

    private File file;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public File getFile() {
        return file;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Page objects in the file, or the page tree's /Count when pages sit in compressed streams; 0 if not a PDF. */
    static int countPages(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF file: " + file);
        }
        int pages = 0;
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            pages++;
        }
        Matcher count = COUNT.matcher(text);
        while (count.find()) {
            String n = count.group(1) != null ? count.group(1) : count.group(2);
            pages = Math.max(pages, Integer.parseInt(n));
        }
        return pages;
    }

    public class Configurator {
        private final File source;

        private Configurator(File source) {
            this.source = source;
        }

        /** Zero-based page to open at; the stand-in shows no page, so it is not kept. */
        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public void load() {
            file = source;
            try {
                pageCount = countPages(source);
            } catch (IOException e) {
                pageCount = 0;
            }
            invalidate();
        }
    }
}
