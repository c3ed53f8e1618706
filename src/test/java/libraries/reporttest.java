/*
 * Tests report's font and cell helpers. Each test fills a PdfPTable through one helper and reads
 * the cell's colspan, border, alignment or background straight from the table rows. It then
 * renders the table through write into an in-memory PDF and uses text extraction or the page
 * resources to check that the content really appears on the page. One report instance and a
 * 10-point plain font are shared by all tests.
 */
package libraries;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.Assert.*;

public class reporttest {

    private final report r = new report();
    /**
     * Field initializers run in textual order, so r must be declared above this line or font would
     * be built from a null report.
     */
    private final Font font = r.font(10, "");

    // Writes each table on a page of its own, with the watermark as page event, and reads the PDF back.
    private PdfReader write(PdfPTable... tables) throws Exception
    {
        // The PDF stays in memory, so the tests need no files except the image read in the image
        // test.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, out);
        writer.setPageEvent(r.new Watermark());
        document.open();
        for (PdfPTable table : tables) {
            document.add(table);
            document.newPage();
        }
        document.close();
        return new PdfReader(out.toByteArray());
    }

    /**
     * Only page 1 is read, so a table taller than one page would lose its later text.
     */
    private String text(PdfPTable table) throws Exception
    {
        return PdfTextExtractor.getTextFromPage(write(table), 1);
    }

    /**
     * getCells keeps one slot per column, so a cell spanning two columns sits at index 0 and the
     * next cell starts at index 2, which the insertcell test relies on.
     */
    private PdfPCell cell(PdfPTable table)
    {
        return table.getRow(0).getCells()[0];
    }

    @Test
    public void fontOrsStylesAtTheGivenSize()
    {
        // The three words are expected to OR into one style: BOLD 1 | ITALIC 2 | UNDERLINE 4 gives
        // 7.
        Font f = r.font(14, "bold italic underline");
        assertEquals(14f, f.getSize(), 0f);
        assertEquals(Font.FontFamily.HELVETICA, f.getFamily());
        assertEquals(Font.BOLD | Font.ITALIC | Font.UNDERLINE, f.getStyle());
    }

    @Test
    public void fontGivesNormalForUnknownEmptyOrCapitalisedWords()
    {
        assertEquals(Font.NORMAL, r.font(10, "heavy").getStyle());
        assertEquals(Font.NORMAL, r.font(10, "").getStyle());
        // Word matching is expected to be case-sensitive, so "Bold" counts as unknown.
        assertEquals(Font.NORMAL, r.font(10, "Bold").getStyle());
    }

    @Test
    public void insertcellDrawsAlignedTextWithoutBorder() throws Exception
    {
        PdfPTable table = new PdfPTable(3);
        r.insertcell(table, null, font, 2, 1, "center", "plain text");
        r.insertcell(table, null, font, 1, 1, "middle", "x");
        PdfPCell c = cell(table);
        assertEquals(2, c.getColspan());
        assertEquals(Element.ALIGN_CENTER, c.getHorizontalAlignment());
        // The vertical check is made on the cell given "center", so vertical middle is expected
        // whatever the align word is.
        assertEquals(Element.ALIGN_MIDDLE, c.getVerticalAlignment());
        assertEquals(PdfPCell.NO_BORDER, c.getBorder());
        // an align word other than left, center or right keeps the default
        assertEquals(new PdfPCell().getHorizontalAlignment(), table.getRow(0).getCells()[2].getHorizontalAlignment());
        assertTrue(text(table).contains("plain text"));
    }

    @Test
    public void insertcellborderOrsTheNamedSides() throws Exception
    {
        PdfPTable table = new PdfPTable(1);
        r.insertcellborder(table, null, font, 1, 1, "left", "left bottom", "bordered");
        r.insertcellborder(table, null, font, 1, 1, "left", "", "plain");
        // LEFT 4 | BOTTOM 2 gives 6, and the empty border string on the second row gives
        // NO_BORDER, 0.
        assertEquals(PdfPCell.LEFT | PdfPCell.BOTTOM, cell(table).getBorder());
        assertEquals(PdfPCell.NO_BORDER, table.getRow(1).getCells()[0].getBorder());
        assertTrue(text(table).contains("bordered"));
    }

    @Test
    public void insertcellbordercolorSetsHexOrNamedBackground() throws Exception
    {
        PdfPTable table = new PdfPTable(2);
        r.insertcellbordercolor(table, null, font, 1, 1, "right", "top right", "hex", "#FF8000");
        r.insertcellbordercolor(table, null, font, 1, 1, "right", "", "named", "blue");
        PdfPCell[] cells = table.getRow(0).getCells();
        // "#FF8000" is read as hex pairs: FF is 255, 80 is 128 and 00 is 0.
        assertEquals(new BaseColor(255, 128, 0), cells[0].getBackgroundColor());
        assertEquals(new BaseColor(0, 0, 255), cells[1].getBackgroundColor());
        assertEquals(PdfPCell.TOP | PdfPCell.RIGHT, cells[0].getBorder());
        assertEquals(PdfPCell.NO_BORDER, cells[1].getBorder());
        String text = text(table);
        assertTrue(text.contains("hex") && text.contains("named"));
    }

    @Test
    public void insertcellphraseDrawsBothContentsAsOneAlignedParagraph() throws Exception
    {
        PdfPTable table = new PdfPTable(1);
        r.insertcellphrase(table, null, r.font(10, "bold"), font, 1, 1, "right", "first ", "second");
        PdfPCell c = cell(table);
        // The content is added as an element, which puts the cell in composite mode, so the
        // alignment sits on the Paragraph and not on the cell.
        assertEquals(Element.ALIGN_RIGHT, ((Paragraph) c.getCompositeElements().get(0)).getAlignment());
        assertEquals(PdfPCell.NO_BORDER, c.getBorder());
        // The trailing space in "first " is what makes the extracted text read "first second" with
        // both parts on one line.
        assertTrue(text(table).contains("first second"));
    }

    @Test
    public void insertcellphrasecolorDrawsOnLightGreyWithBorder() throws Exception
    {
        PdfPTable table = new PdfPTable(1);
        r.insertcellphrasecolor(table, null, r.font(10, "bold"), font, 1, 1, "left", "top bottom", "first ", "second");
        PdfPCell c = cell(table);
        // E0 is 224 for each channel, the light grey the helper is expected to use without being
        // given a colour.
        assertEquals(new BaseColor(0xE0, 0xE0, 0xE0), c.getBackgroundColor());
        assertEquals(PdfPCell.TOP | PdfPCell.BOTTOM, c.getBorder());
        assertEquals(Element.ALIGN_LEFT, ((Paragraph) c.getCompositeElements().get(0)).getAlignment());
        assertTrue(text(table).contains("first second"));
    }

    @Test
    public void insertparagrafStylesAndAddsTheCallersCell() throws Exception
    {
        PdfPTable table = new PdfPTable(2);
        PdfPCell own = new PdfPCell();
        r.insertparagraf(table, own, r.font(10, "bold"), font, 2, 1, "left", "first ", "second");
        // addCell stores a copy, so both the caller's cell and the added one carry the style.
        assertEquals(2, own.getColspan());
        assertEquals(2, cell(table).getColspan());
        assertEquals(PdfPCell.NO_BORDER, own.getBorder());
        // Ascender and descender use is checked on the caller's cell, which shows that the helper
        // styles the cell that is passed in.
        assertTrue(own.isUseAscender() && own.isUseDescender());
        assertTrue(text(table).contains("first second"));
    }

    @Test
    public void insertcelltableDrawsTheNestedCells() throws Exception
    {
        PdfPTable inner = new PdfPTable(2);
        r.insertcell(inner, null, font, 1, 1, "left", "inner one");
        r.insertcell(inner, null, font, 1, 1, "left", "inner two");
        PdfPTable table = new PdfPTable(1);
        r.insertcelltable(table, inner);
        String text = text(table);
        // The nested cells have no properties to read here, so only the rendered text proves they
        // were drawn.
        assertTrue(text.contains("inner one") && text.contains("inner two"));
    }

    @Test
    public void insertimagecellDrawsAFileImage() throws Exception
    {
        PdfPTable table = new PdfPTable(1);
        r.insertimagecell(table, null, font, 1, 1, "center", "src/main/resources/placeholder.png");
        PdfReader reader = write(table);
        // This counts the XObject entries in page 1's resources and expects exactly one, the image
        // drawn from the file.
        assertEquals(1, reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size());
    }

    @Test
    public void insertimagecellThrowsAndAddsNoCellWhenTheImageDoesNotLoad()
    {
        PdfPTable table = new PdfPTable(1);
        assertThrows(IOException.class,
                () -> r.insertimagecell(table, null, font, 1, 1, "center", "src/main/resources/missing.png"));
        // With one column every added cell completes a row, so a size of 0 shows that no cell was
        // added before the load failed.
        assertEquals(0, table.size());
    }

    @Test
    public void watermarkStandsOnEveryPage() throws Exception
    {
        // The expected text is taken from a fresh Watermark, so the test does not depend on the
        // literal wording.
        String mark = r.new Watermark().watermark.getContent();
        PdfPTable first = new PdfPTable(1);
        r.insertcell(first, null, font, 1, 1, "left", "page one");
        PdfPTable second = new PdfPTable(1);
        r.insertcell(second, null, font, 1, 1, "left", "page two");
        PdfReader reader = write(first, second);
        // write calls newPage after each table, but iText ignores newPage on an empty page, so two
        // tables give exactly two pages.
        assertEquals(2, reader.getNumberOfPages());
        for (int page = 1; page <= 2; page++) {
            assertTrue(PdfTextExtractor.getTextFromPage(reader, page).contains(mark));
        }
    }
}
