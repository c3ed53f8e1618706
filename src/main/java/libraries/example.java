/*
 * Fills one two-column PdfPTable through each of report's cell helpers and writes it as a
 * single-page PDF to the path given as the first argument. A report instance supplies both the
 * fonts and the cell helpers, and its inner Watermark class is registered as the writer's page
 * event before the document is opened. The table is added to the document only after every cell is
 * in it, and closing the document then finishes the file.
 */
package libraries;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileOutputStream;

// A short caller of report: one page with a table filled through each public call, written to args[0].
public class example {

    public static void main(String[] args) throws Exception
    {
        report r = new report();
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(args[0]));
        // Watermark is an inner class, so it needs the enclosing report instance through r.new,
        // and it is registered before open() so the event is in place when the first page starts.
        writer.setPageEvent(r.new Watermark());
        document.open();

        // Colspans are chosen to fill both columns row by row: the title spans 2, Item and Amount
        // take 1 each, and the three phrase rows span 2 each.
        PdfPTable table = new PdfPTable(2);
        r.insertcell(table, null, r.font(16, "bold"), 2, 1, "center", "Sample report");
        r.insertcellborder(table, null, r.font(10, ""), 1, 1, "left", "left top bottom", "Item");
        r.insertcellbordercolor(table, null, r.font(10, "italic"), 1, 1, "right", "right top bottom", "Amount", "#CCE5FF");
        r.insertcellphrase(table, null, r.font(10, "bold"), r.font(10, ""), 2, 1, "left", "Prepared by: ", "A. Person");
        r.insertcellphrasecolor(table, null, r.font(10, "bold"), r.font(10, "underline"), 2, 1, "center", "top bottom", "Status: ", "open");
        // This is the only helper given a cell of its own instead of null.
        r.insertparagraf(table, new PdfPCell(), r.font(10, "bold"), r.font(10, ""), 2, 1, "left", "Note: ", "sample values only");
        PdfPTable inner = new PdfPTable(1);
        r.insertcell(inner, null, r.font(10, ""), 1, 1, "left", "Nested cell");
        r.insertcelltable(table, inner);
        r.insertimagecell(table, null, r.font(10, ""), 1, 1, "center", "src/main/resources/placeholder.png");

        document.add(table);
        // Closing the document finishes the PDF and closes the file stream opened for args[0].
        document.close();
    }
}
