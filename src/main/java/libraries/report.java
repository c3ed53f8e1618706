/*
 * Builds pieces of iText PDF reports: font turns a list of style words into a Helvetica font, and
 * most insert methods build one PdfPCell from text, a two-font phrase, an image or a QR code, set
 * its span, alignment and border bits, and append it to a PdfPTable the caller supplies. Cells
 * fill the table's rows in the order the calls are made, so callers must call these methods in
 * reading order. The Watermark inner class is a page event that paints gray text under each
 * finished page. The outer class keeps no fields, so calls share no state.
 */
package libraries;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.BarcodeQRCode;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Arrays;

/**
 * Stateless helper; an instance is needed only because Watermark is an inner class, created with
 * an expression like r.new Watermark().
 */
public class report {
 
    // desc is a space-separated list of styles: "bold", "underline", "italic"
    public Font font(int size, String desc)
    {
        int xbold = 0;
        int xunderline = 0;
        int xitalic = 0;

        // Tokens must match exactly and are case-sensitive; an empty desc splits to a single empty
        // token, so no style applies and the result is plain (0), while a null desc throws
        // NullPointerException.
        Boolean found_bold = Arrays.asList(desc.split(" ")).contains("bold");
        Boolean found_underline = Arrays.asList(desc.split(" ")).contains("underline");
        Boolean found_italic = Arrays.asList(desc.split(" ")).contains("italic");

        if(found_bold){
            xbold = Font.BOLD;
        }
        if(found_underline){
            xunderline = Font.UNDERLINE;
        }
        if(found_italic){
            xitalic = Font.ITALIC;
        }


        // The style flags are bits that OR together, so "bold underline" gives BOLD (1) |
        // UNDERLINE (4) = 5, and repeating a word changes nothing.
        return new Font(Font.FontFamily.HELVETICA,size,xbold|xitalic|xunderline);

    }

    /**
     * The cell argument is replaced by a fresh cell here and in most insert methods, so the
     * caller's object is neither read nor changed. An align value other than left, center or right
     * keeps the library default.
     */
    public void insertcellbordercolor(PdfPTable table2, PdfPCell cell2, Font font,int colspan,int rowspan,String align,String border,String content, String color)
    {
        cell2 = new PdfPCell(new Phrase(content,font));
        cell2.setColspan(colspan);
        cell2.setRowspan(rowspan);
        cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if(align.equalsIgnoreCase("left")) { cell2.setHorizontalAlignment(Element.ALIGN_LEFT); }
        if(align.equalsIgnoreCase("center")) { cell2.setHorizontalAlignment(Element.ALIGN_CENTER); }
        if(align.equalsIgnoreCase("right")) { cell2.setHorizontalAlignment(Element.ALIGN_RIGHT); }

        int xleft = 0;
        int xright = 0;
        int xtop = 0;
        int xbottom = 0;

        // border is a space-separated list of sides: "left", "right", "top", "bottom"
        Boolean found_left = Arrays.asList(border.split(" ")).contains("left");
        Boolean found_right = Arrays.asList(border.split(" ")).contains("right");
        Boolean found_top = Arrays.asList(border.split(" ")).contains("top");
        Boolean found_bottom = Arrays.asList(border.split(" ")).contains("bottom");

        if(found_left){
            xleft = PdfPCell.LEFT;
        }
        if(found_right){
            xright = PdfPCell.RIGHT;
        }
        if(found_top){
            xtop = PdfPCell.TOP;
        }
        if(found_bottom){
            xbottom = PdfPCell.BOTTOM;
        }

        // WebColors accepts a hex code such as #E0E0E0 or a named web color.
        BaseColor myColor = WebColors.getRGBColor(color);
        cell2.setBackgroundColor(myColor);
        cell2.setBorder(xleft | xright | xtop | xbottom);
        table2.addCell(cell2);

    }

    /**
     * Puts content1 in font1 and content2 in font2 in one line on a fixed light gray background,
     * so the caller has no color argument here.
     */
    public void insertcellphrasecolor(PdfPTable table2, PdfPCell cell2,Font font1,Font font2,int colspan,int rowspan,String align, String border,String content1,String content2)
    {
        // Once addElement runs below, the cell switches to composite mode and draws the paragraph
        // rather than this constructor phrase.
        cell2 = new PdfPCell(new Phrase(content1,font2));
        Phrase phrase1 = new Phrase();
        // Copying each font keeps the chunks from sharing the caller's Font objects.
        phrase1.add(new Chunk(content1,new Font(font1)));
        phrase1.add(new Chunk(content2,new Font(font2)));

        Paragraph para = new Paragraph();
        para.add(phrase1);

        para.setSpacingBefore(0);
        para.setAlignment(Element.ALIGN_CENTER);

        BaseColor myColor = WebColors.getRGBColor("#E0E0E0");

        cell2.setBackgroundColor(myColor);

        cell2.setColspan(colspan);
        cell2.setRowspan(rowspan);
        cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if(align.equalsIgnoreCase("left")) {
            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            para.setAlignment(Element.ALIGN_LEFT);
        }
        if(align.equalsIgnoreCase("center")) {
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            para.setAlignment(Element.ALIGN_CENTER);
        }
        if(align.equalsIgnoreCase("right")) {
            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            para.setAlignment(Element.ALIGN_RIGHT);
        }
        // This NO_BORDER is replaced by the computed border bits further down, so only the border
        // string decides the sides drawn.
        cell2.setBorder(PdfPCell.NO_BORDER);
        // In composite mode the paragraph's own alignment, set from align above, decides where the
        // text sits.
        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell2.addElement(para);

        int xleft = 0;
        int xright = 0;
        int xtop = 0;
        int xbottom = 0;

        Boolean found_left = Arrays.asList(border.split(" ")).contains("left");
        Boolean found_right = Arrays.asList(border.split(" ")).contains("right");
        Boolean found_top = Arrays.asList(border.split(" ")).contains("top");
        Boolean found_bottom = Arrays.asList(border.split(" ")).contains("bottom");

        if(found_left){
            xleft = PdfPCell.LEFT;
        }
        if(found_right){
            xright = PdfPCell.RIGHT;
        }
        if(found_top){
            xtop = PdfPCell.TOP;
        }
        if(found_bottom){
            xbottom = PdfPCell.BOTTOM;
        }

        cell2.setBorder(xleft | xright | xtop | xbottom);
        table2.addCell(cell2);

    }

    /**
     * Same two-font line as insertcellphrasecolor but with no background and no border, and
     * vertical alignment left at the default.
     */
    public void insertcellphrase(PdfPTable table2, PdfPCell cell2,Font font1,Font font2,int colspan,int rowspan,String align, String content1, String content2)
    {
        cell2 = new PdfPCell(new Phrase(content1,font2));
        Phrase phrase1 = new Phrase();
        phrase1.add(new Chunk(content1,new Font(font1)));
        phrase1.add(new Chunk(content2,new Font(font2)));

        Paragraph para = new Paragraph();
        para.add(phrase1);
        cell2.setColspan(colspan);
        cell2.setRowspan(rowspan);
        if(align.equalsIgnoreCase("left")) {
            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            para.setAlignment(Element.ALIGN_LEFT);
        }
        if(align.equalsIgnoreCase("center")) {
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            para.setAlignment(Element.ALIGN_CENTER);
        }
        if(align.equalsIgnoreCase("right")) {
            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            para.setAlignment(Element.ALIGN_RIGHT);
        }
        cell2.setBorder(PdfPCell.NO_BORDER);
        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell2.addElement(para);

        table2.addCell(cell2);

    }

    /**
     * Single-font text cell with no border, centered vertically.
     */
    public void insertcell(PdfPTable table2, PdfPCell cell2,Font font,int colspan,int rowspan,String align, String content)
    {
        cell2 = new PdfPCell(new Phrase(content,font));
        cell2.setColspan(colspan);
        cell2.setRowspan(rowspan);
        cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if(align.equalsIgnoreCase("left")) { cell2.setHorizontalAlignment(Element.ALIGN_LEFT); }
        if(align.equalsIgnoreCase("center")) { cell2.setHorizontalAlignment(Element.ALIGN_CENTER); }
        if(align.equalsIgnoreCase("right")) { cell2.setHorizontalAlignment(Element.ALIGN_RIGHT); }
        // NO_BORDER means the cell is drawn without any border lines.
        cell2.setBorder(PdfPCell.NO_BORDER);
        table2.addCell(cell2);
    }

    /**
     * Unlike the other inserts, this configures the cell object the caller passes in, so it must
     * not be null and any settings already on it carry over into the added cell.
     */
    public void insertparagraf(PdfPTable table2, PdfPCell cell2,Font font1,Font font2,int colspan,int rowspan,String align, String content1,String content2){

        cell2.setColspan(colspan);
        cell2.setRowspan(rowspan);
        cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if(align.equalsIgnoreCase("left")) { cell2.setHorizontalAlignment(Element.ALIGN_LEFT); }
        if(align.equalsIgnoreCase("center")) { cell2.setHorizontalAlignment(Element.ALIGN_CENTER); }
        if(align.equalsIgnoreCase("right")) { cell2.setHorizontalAlignment(Element.ALIGN_RIGHT); }

        cell2.setBorder(PdfPCell.NO_BORDER);

        Paragraph p = new Paragraph();
        Phrase ph  = new Phrase();
        ph.add(new Chunk(content1,font1));
        ph.add(new Chunk(content2,font2));

        p.add(new Phrase(ph));

        cell2.addElement(p);
        // Measuring from the font's ascender and descender fits the text box to the glyphs, which
        // helps the middle vertical alignment look centered.
        cell2.setUseAscender(true);
        cell2.setUseDescender(true);

        table2.addCell(cell2);

    }

    /**
     * Same as insertcellbordercolor without a background color.
     */
    public void insertcellborder(PdfPTable table2, PdfPCell cell2,Font font,int colspan,int rowspan,String align,String border,String content)
    {
        cell2 = new PdfPCell(new Phrase(content,font));
        cell2.setColspan(colspan);
        cell2.setRowspan(rowspan);
        cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if(align.equalsIgnoreCase("left")) { cell2.setHorizontalAlignment(Element.ALIGN_LEFT); }
        if(align.equalsIgnoreCase("center")) { cell2.setHorizontalAlignment(Element.ALIGN_CENTER); }
        if(align.equalsIgnoreCase("right")) { cell2.setHorizontalAlignment(Element.ALIGN_RIGHT); }

        int xleft = 0;
        int xright = 0;
        int xtop = 0;
        int xbottom = 0;

        Boolean found_left = Arrays.asList(border.split(" ")).contains("left");
        Boolean found_right = Arrays.asList(border.split(" ")).contains("right");
        Boolean found_top = Arrays.asList(border.split(" ")).contains("top");
        Boolean found_bottom = Arrays.asList(border.split(" ")).contains("bottom");

        if(found_left){
            xleft = PdfPCell.LEFT;
        }
        if(found_right){
            xright = PdfPCell.RIGHT;
        }
        if(found_top){
            xtop = PdfPCell.TOP;
        }
        if(found_bottom){
            xbottom = PdfPCell.BOTTOM;
        }

        cell2.setBorder(xleft | xright | xtop | xbottom);
        table2.addCell(cell2);
    }

    /**
     * The nested table fills one cell of the outer table at its default span of one column.
     */
    public void insertcelltable(PdfPTable table2, PdfPTable table)
    {
        table2.addCell(table);
    }

    /**
     * Inner (non-static) page-event class; once registered on a PdfWriter, iText calls onEndPage
     * as each page is completed.
     */
    public class Watermark extends PdfPageEventHelper {
	 
	protected Phrase watermark = new Phrase("e-Job Order", new Font(Font.FontFamily.HELVETICA, 40, Font.NORMAL, BaseColor.LIGHT_GRAY));
			 
	public void onEndPage(PdfWriter writer, Document document) {
            // The under-content layer is painted before the page's regular content, so body text
            // and tables cover the watermark.
            PdfContentByte canvas = writer.getDirectContentUnder();
			
            // vertical watermark text drawn beneath the page content
            ColumnText.showTextAligned(canvas, Element.ALIGN_CENTER, watermark, 50, 500, 90);
	}
			 
    }
	
    /**
     * Encodes content as a QR symbol; the phrase passed to the constructor is dropped once the
     * image is added as an element.
     */
    private void insertqrcode(PdfPTable table2, PdfPCell cell2,Font font,int colspan,int rowspan,String align, String content) throws BadElementException, MalformedURLException, IOException
    {
        cell2 = new PdfPCell(new Phrase(content,font));
        cell2.setColspan(colspan);
        cell2.setRowspan(rowspan);

        // The image loaded here is replaced by the QR image on the next lines, but a failed load
        // still throws IOException before the QR code is built.
        Image img = Image.getInstance("http://localhost:8080/webaccess/assets/images/cerit_001.jpg");
        // Requests a 70 by 70 symbol with no encoding hints (null); getImage returns the symbol as
        // an image to place in the cell.
        BarcodeQRCode qrcode = new BarcodeQRCode(content,70,70,null);
        img = qrcode.getImage();

        cell2.addElement(img);
        if(align.equalsIgnoreCase("left")) { cell2.setHorizontalAlignment(Element.ALIGN_LEFT); }
        if(align.equalsIgnoreCase("center")) { cell2.setHorizontalAlignment(Element.ALIGN_CENTER); }
        if(align.equalsIgnoreCase("right")) { cell2.setHorizontalAlignment(Element.ALIGN_RIGHT); }
        cell2.setBorder(PdfPCell.NO_BORDER);

        table2.addCell(cell2);
    }

    /**
     * content is used both as the fallback phrase and as the image location, so it must be a path
     * or URL that Image.getInstance can read, or an IOException or MalformedURLException is
     * thrown.
     */
    public void insertimagecell(PdfPTable table2, PdfPCell cell2, Font font, int colspan, int rowspan,String align,String content) throws BadElementException, MalformedURLException, IOException
    {
        cell2 = new PdfPCell(new Phrase(content,font));
        cell2.setColspan(colspan);
        cell2.setRowspan(rowspan);

        Image img = Image.getInstance(content);
        // Clears any border on the image itself; the cell's border is cleared separately below.
        img.setBorder(Image.NO_BORDER);
        cell2.addElement(img);
        if(align.equalsIgnoreCase("left")) { cell2.setHorizontalAlignment(Element.ALIGN_LEFT); }
        if(align.equalsIgnoreCase("center")) { cell2.setHorizontalAlignment(Element.ALIGN_CENTER); }
        if(align.equalsIgnoreCase("right")) { cell2.setHorizontalAlignment(Element.ALIGN_RIGHT); }
        cell2.setBorder(PdfPCell.NO_BORDER);
        table2.addCell(cell2);
    }
	
}
