/*
 * Writes an XML file by appending text directly to a UTF-8 stream that the constructor opens on
 * Directory/Filename.xml. Each constructor first writes the XML declaration and a comment, then,
 * depending on the variant, a stylesheet instruction and an opening root tag, with or without a
 * schema location. Callers then emit markup through the open, write and close helpers. Each helper
 * builds a string, usually a newline plus Level copies of the indent, and passes it to
 * writeString. DOM nodes chosen by XPath are copied in through a shared Transformer. close()
 * writes the closing root tag and closes the stream, so it must come last. Tag names, values and
 * attribute text are inserted exactly as given, so callers must pass text that is already valid
 * XML.
 */
package com.milaza.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

public class XMLWriter{
    Fmt F=new Fmt();
    CachedXPathAPI cxp;
    String Directory;
    public String Filename;
    String XMLTag;
    /**
     * One copy per Level: Level 3 gives a newline followed by six spaces.
     */
    String IndentString="  ";
    FileOutputStream FOS;
    OutputStreamWriter OSW;
    /**
     * Scratch array that writeString replaces on every call.
     */
    char[] CharBuffer;
    /**
     * Identity Transformer shared by every writeXPath call; the declaration is turned off so
     * copied fragments do not each begin with their own XML declaration.
     */
    Transformer Serializer;
    
    public XMLWriter(String Directory, String Filename){
    this.Directory=Directory;
    this.Filename=Filename;
    try {
        // For Directory "out" and Filename "run1" this opens out/run1.xml; an existing file is
        // overwritten, and a failure is printed and rethrown unchecked.
        FOS = new FileOutputStream(Directory+File.separator+Filename+".xml");
        // The stream's charset matches the encoding named in the declaration written next.
        OSW=new OutputStreamWriter(FOS, "UTF8");
       } catch (IOException e) {
          System.out.println("XMLWriter: Error in opening output file.\n"+e);
          throw new UncheckedIOException(e);
        }
    // The declaration must come before any other output, so it is written first.
    writeString("<?xml version = \"1.0\" encoding=\"UTF-8\"?>");
    writeString("\n<!-- Copyright A.N.Other 2008 -->");
    Serializer=null;
    try {
        Serializer=TransformerFactory.newInstance().newTransformer();
        } 
    catch (Exception e){
        System.out.println("XMLWriter: TransformerFactory generated exception \n"+e);
        }       
    Serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

    }
   
    /**
     * Opens the root element here, so the no-argument close() writes the matching end tag from
     * XMLTag.
     */
    public XMLWriter(String Directory, String Filename, String XMLTag, String XSLName, String ToXSL){
    this.Directory=Directory;
    this.Filename=Filename;
    this.XMLTag=XMLTag;
    try {
        FOS = new FileOutputStream(Directory+File.separator+Filename+".xml");
        OSW=new OutputStreamWriter(FOS, "UTF8");
       } catch (IOException e) {
          System.out.println("XMLWriter: Error in opening output file.\n"+e);
          throw new UncheckedIOException(e);
        }
    writeString("<?xml version = \"1.0\" encoding=\"UTF-8\"?>");
    // An empty XSLName skips the stylesheet; otherwise ToXSL "../" with XSLName "report" gives
    // href "../report.xsl.xml".
    if (XSLName.compareTo("")!=0)writeString("\n<?xml-stylesheet type=\"text/xsl\" href=\""+ToXSL+XSLName+".xsl.xml\"?>");

    writeString("\n<!-- Copyright A.N.Other 2013 -->");
    writeString("\n<"+XMLTag+">");
    Serializer=null;
    try {
        Serializer=TransformerFactory.newInstance().newTransformer();
        } 
    catch (Exception e){
        System.out.println("XMLWriter: TransformerFactory generated exception \n"+e);
        }       
    Serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    }
    
    /**
     * Always writes a stylesheet instruction; ToXSLXSD prefixes both the .xsl.xml and the .xsd
     * names.
     */
    public XMLWriter(String Directory, String Filename, String XMLTag, String XSLName, String XSDName, String ToXSLXSD ){
    this.Directory=Directory;
    this.Filename=Filename;
    this.XMLTag=XMLTag;
    try {
        FOS = new FileOutputStream(Directory+File.separator+Filename+".xml");
        OSW=new OutputStreamWriter(FOS, "UTF8");
       } catch (IOException e) {
          System.out.println("XMLWriter: Error in opening output file.\n"+e);
          throw new UncheckedIOException(e);
        }
    writeString("<?xml version = \"1.0\" encoding=\"UTF-8\"?>");
    writeString("\n<?xml-stylesheet type=\"text/xsl\" href=\""+ToXSLXSD+XSLName+".xsl.xml\"?>");
    writeString("\n<!-- Copyright A.N.Other 2013 -->");
    // The root tag declares the xsi namespace so noNamespaceSchemaLocation can point at the
    // schema.
    writeString("\n<"+XMLTag+" "+"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
                +"xsi:noNamespaceSchemaLocation =\""+ToXSLXSD+XSDName+".xsd\">");
    Serializer=null;
    try {
        Serializer=TransformerFactory.newInstance().newTransformer();
        } 
    catch (Exception e){
        System.out.println("XMLWriter: TransformerFactory generated exception \n"+e);
        }       
    Serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    }
    
        /**
         * Takes the schema location as a complete string used verbatim and writes no stylesheet
         * instruction.
         */
        public XMLWriter(String Directory, String Filename, String XMLTag, String XSDURL){
    this.Directory=Directory;
    this.Filename=Filename;
    this.XMLTag=XMLTag;
    try {
        FOS = new FileOutputStream(Directory+File.separator+Filename+".xml");
        OSW=new OutputStreamWriter(FOS, "UTF8");
       } catch (IOException e) {
          System.out.println("XMLWriter: Error in opening output file.\n"+e);
          throw new UncheckedIOException(e);
        }
    writeString("<?xml version = \"1.0\" encoding=\"UTF-8\"?>");
    writeString("\n<!-- Copyright A.N.Other 2013 -->");
    writeString("\n<"+XMLTag+" "+"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
                +"xsi:noNamespaceSchemaLocation =\""+XSDURL+"\">");
    Serializer=null;
    try {
        Serializer=TransformerFactory.newInstance().newTransformer();
        } 
    catch (Exception e){
        System.out.println("XMLWriter: TransformerFactory generated exception \n"+e);
        }       
    Serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

    }
    
    public void writeXPath(Document doc, String xpath){
    // Writes the matched nodes with no indentation.
    writeXPath(doc,xpath, 0);
    }
    
    /**
     * Returns the text of the first node that matches, or "" when the expression fails or matches
     * nothing, so "" cannot be told apart from an empty element.
     */
    public String getXPath(Document doc, String xpath){
    CachedXPathAPI cxp=new CachedXPathAPI();
    Node n=null;
        try {
        n = cxp.selectSingleNode(doc, xpath);
        } catch (Exception e) {
            System.out.println("XMLWriter:getXPath: Exception in getting Node: "+e);
            return "";
            }
    if (n==null) return "";
    return n.getTextContent();
    }
    
    public void writeXPath(Document doc, String xpath, int Level){
    String s="\n";
    // The newline and indent are written once, before all matched nodes, not once per node.
    for (int k=0; k<Level; k++) s=s+IndentString;
    writeString(s);   
    CachedXPathAPI cxp=new CachedXPathAPI();
    NodeIterator nl=null;
        try {
        nl = cxp.selectNodeIterator(doc, xpath);
        } catch (Exception e) {
            System.out.println("XMLWriter:writeXPath: Exception in getting NodeIterator: "+e);
            return;
            }
        Node n;
        while ((n=nl.nextNode())!=null) {
            // Text and CDATA nodes are written as raw values rather than serialized, so their
            // content is not re-escaped.
            if (isTextNode(n)){
                // Join adjacent text siblings before writing.
                StringBuffer sb= new StringBuffer(n.getNodeValue());
                Node nn=n.getNextSibling();
                while(isTextNode(nn)){
                    sb.append(nn.getNodeValue());
                    nn=nn.getNextSibling();
                    }
                writeString(sb.toString());
                continue;
                }
            try{                    
            ByteArrayOutputStream B = new ByteArrayOutputStream( );
            // Any other node is serialized into a byte buffer and decoded as UTF-8; a failure
            // skips only that node and the loop goes on.
            Serializer.transform(new DOMSource(n), new StreamResult(B) );
            writeString(B.toString("UTF-8"));

            }catch(Exception e){
                System.out.println("XMLWriter:writeXPath: serializer generated exception \n"+e);
            }     
        }
    }
    
    /**
     * For ("id", 1, "42") this writes a newline, two spaces, then <id>42</id>.
     */
    public void writeString(String Tag, int Level, String S){
    String s="\n";
    for (int k=0; k<Level; k++) s=s+IndentString;
    s=s+"<"+Tag+">";
    s=s+S; 
    s=s+"</"+Tag+">";   
    writeString(s);
    }
    
    /**
     * No newline or indent, so the element continues the current line.
     */
    public void writeStringNoCR(String Tag, String S){
    String s="<"+Tag+">";
    s=s+S; 
    s=s+"</"+Tag+">";   
    writeString(s);
    }
    
    public void writeChar(String Tag, int Level, char c){
    String s="\n";
    for (int k=0; k<Level; k++) s=s+IndentString;
    s=s+"<"+Tag+">";
    s=s+c; 
    s=s+"</"+Tag+">";   
    writeString(s);
    }

    public void writeBoolean(String Tag, int Level, boolean B){
    String s="\n";
    for (int k=0; k<Level; k++) s=s+IndentString;
    s=s+"<"+Tag+">";
    // The boolean is rendered as true or false.
    s=s+B; 
    s=s+"</"+Tag+">";   
    writeString(s);
    }
    
    public void writeLong(String Tag, int Level, long l){
    String s="\n";
    for (int k=0; k<Level; k++) s=s+IndentString;
    s=s+"<"+Tag+">";
    s=s+l; 
    s=s+"</"+Tag+">";   
    writeString(s);
    }
    public void writeInt(String Tag, int Level, int I){
    String s="\n";
    for (int k=0; k<Level; k++) s=s+IndentString;
    s=s+"<"+Tag+">";
    s=s+I; 
    s=s+"</"+Tag+">";   
    writeString(s);
    }

    public void openTag(String Tag, int Level){
    String s="\n";
    for (int k=0; k<Level; k++) s=s+IndentString;
    s=s+"<"+Tag+">";
    writeString(s);
    }
    
    public void openAttributedTag(String Tag, int Level, String Attribute, String Value){
    String s="\n";
    for (int k=0; k<Level; k++) s=s+IndentString;
    // Value goes between double quotes as given, so it must not contain an unescaped quote.
    s=s+"<"+Tag+" "+Attribute+"=\""+Value+"\">";
    writeString(s);
    }
    public void openAttributedTags2(String Tag, int Level, String Attribute1, 
                    String Value1,String Attribute2, String Value2){
    String s="\n";
    for (int k=0; k<Level; k++) s=s+IndentString;
    // For ("p", 0, "a", "1", "b", "2") this writes a newline then <p a="1"  b="2">; the double
    // space is valid XML.
    s=s+"<"+Tag+" "+Attribute1+"=\""+Value1+"\" "
                + " "+Attribute2+"=\""+Value2+"\">";
    writeString(s);
    }
    public void openAttributedTags3(String Tag, int Level, String Attribute1, String Value1,
                    String Attribute2, String Value2, String Attribute3, String Value3){
    String s="\n";
    for (int k=0; k<Level; k++) s=s+IndentString;
    s=s+"<"+Tag+" "+Attribute1+"=\""+Value1+"\" "
                + " "+Attribute2+"=\""+Value2+"\" "
                + " "+Attribute3+"=\""+Value3+"\">";
    writeString(s);
    }
    
      /**
       * Values must be non-null; pass "" to leave an attribute out, e.g. an empty Value2 omits
       * Attribute2 entirely.
       */
      public void openNonEmptyAttributesTag7(String Tag, int Level, String Attribute1, String Value1,
                    String Attribute2, String Value2, String Attribute3, String Value3,
                    String Attribute4, String Value4, String Attribute5, String Value5,
                    String Attribute6, String Value6, String Attribute7, String Value7){
    String s="\n";
    for (int k=0; k<Level; k++) s=s+IndentString;
    s=s+"<"+Tag;
    if (Value1.compareTo("")!=0)s=s+ " "+Attribute1+"=\""+Value1+"\" ";
    if (Value2.compareTo("")!=0)s=s+ " "+Attribute2+"=\""+Value2+"\" ";
    if (Value3.compareTo("")!=0)s=s+ " "+Attribute3+"=\""+Value3+"\" ";
    if (Value4.compareTo("")!=0)s=s+ " "+Attribute4+"=\""+Value4+"\" ";
    if (Value5.compareTo("")!=0)s=s+ " "+Attribute5+"=\""+Value5+"\" ";
    if (Value6.compareTo("")!=0)s=s+ " "+Attribute6+"=\""+Value6+"\" ";
    if (Value7.compareTo("")!=0)s=s+ " "+Attribute7+"=\""+Value7+"\" ";
    s=s +">";
    writeString(s);
    }
    
    public void AttributedTag(String Tag, int Level, String Attribute1, String Value1){
    String s="\n";
    for (int k=0; k<Level; k++) s=s+IndentString;
    // Self-closing, so no closeTag call follows it.
    s=s+"<"+Tag+" "+Attribute1+"=\""
                +Value1+"\" />";
    writeString(s);
    }
    
    public void AttributedTag3(String Tag, int Level, String Attribute1, String Value1,
            String Attribute2, String Value2, String Attribute3, String Value3){
    String s="\n";
    for (int k=0; k<Level; k++) s=s+IndentString;
    s=s+"<"+Tag+" "+Attribute1+"=\""+Value1+"\" "
                + " "+Attribute2+"=\""+Value2+"\" "
                + " "+Attribute3+"=\""+Value3+"\"/>";
    writeString(s);
    }
    
    public void closeTag(String Tag, int Level){
    String s="\n";
    // Use the same Level as the matching openTag so the start and end tags line up.
    if (Level>0)for (int k=0; k<Level; k++) s=s+IndentString;
    s=s+"</"+Tag+">";
    writeString(s);
    }
        
    public void closeTagNoCR(String Tag, int Level){
    String s="";
    // Writes the end tag with no newline, so it stays on the same line as what precedes it.
    s=s+"</"+Tag+">";
    writeString(s);
    }

    public void writeMarker(String Tag, int Level){
    String s="\n";
    if (Level>0)for (int k=0; k<Level; k++) s=s+IndentString;
    // Writes an empty element such as <br/>, with the usual newline and indent.
    s=s+"<"+Tag+"/>";
    writeString(s);
    }
    
        public void writeException(char Exception){
    // Wraps a single character in an x element, with no newline or indent.
    String s="<x>"+Exception+"</x>";
    writeString(s);
    }
    /**
     * For writers whose root tag is not in XMLTag, such as those made by the first constructor,
     * which opens no root element.
     */
    public void close(String Tag){
        writeString("\n</"+Tag+">");
        try {
            // Flushing first pushes buffered characters to the file before the stream closes;
            // writes after this fail and are only printed.
            OSW.flush();
            OSW.close();
           } catch (IOException e) {
              System.out.println("XMLWriter: Error in closing output file.\n"+e);
            }   
         }
    public void close(){
        // Ends the root element opened by the constructor, using the stored XMLTag.
        writeString("\n</"+XMLTag+">");
        try {
            OSW.flush();
            OSW.close();
           } catch (IOException e) {
              System.out.println("XMLWriter: Error in closing output file.\n"+e);
            }   
         }
    

    /**
     * All output goes through here; a write error is printed and not rethrown, so callers keep
     * writing without being told.
     */
    public void writeString(String S) {
        CharBuffer=S.toCharArray();
        try{
            OSW.write(CharBuffer, 0, CharBuffer.length);
            }
        catch (IOException e){
            System.out.println("XMLWriter.writeString(): Error in writing output string.\n"+e);
        }
    }
    
    boolean isTextNode (Node n) {
    if (n == null)
      return false;
    short nodeType = n.getNodeType ();
    return  nodeType == Node.CDATA_SECTION_NODE || nodeType == Node.TEXT_NODE;
  }    
}
