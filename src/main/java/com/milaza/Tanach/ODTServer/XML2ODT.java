/*
 * Builds OpenDocument text packages by running one XML source file through two XSL stylesheets in
 * XSLFilePath, one yielding content.xml and one yielding styles.xml. Each result is added to an
 * ODTZip bound to the caller's stream, together with static entries read from disk. The
 * constructor loads those static entries into a class-wide array the first time an instance is
 * built, and later instances reuse it. output() passes the caller's parameters and a timestamp to
 * both transforms. main drives this over a fixed list of books and four content types, writing one
 * file for each pair.
 */
package com.milaza.Tanach.ODTServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XML2ODT { // Create ODT files from XML files

  /**
   * Guards StaticBytes so the static files are read only on first construction; main sets it back
   * to false so a new run reloads them.
   */
  static boolean StaticSet = false;
  SimpleDateFormat DateFormat = new SimpleDateFormat(
    "yyyy.MM.dd-HH.mm");
  /**
   * Holds one byte array per entry of StaticFilenames, as returned by ODTZip.getStaticBytes. It is
   * shared by every instance, so later instances use these bytes even if their own static path
   * differs.
   */
  static byte[] StaticBytes[];

  String XMLFilePath;
  String XSLFilePath;
  String StaticFilePath;
  String StaticFilenames[];
  String InputFilename;
  /**
   * XSLTBytes and XSLFilename are reused by both transforms in output(); the styles step
   * overwrites them after content.xml has been added.
   */
  byte[] XSLTBytes;
  String XSLFilename;

  public XML2ODT(String XMLFilePath, String XSLFilePath, String StaticFilePath,
      String StaticFilenames[]) {
    this.XMLFilePath = XMLFilePath;
    this.XSLFilePath = XSLFilePath;
    this.StaticFilePath = StaticFilePath;
    this.StaticFilenames = StaticFilenames;
    if (!StaticSet) {
      StaticBytes = ODTZip.getStaticBytes(StaticFilePath, this.StaticFilenames);
      System.out.println("XML2ODT: The StaticBytes have been set.");
      StaticSet = true;
    }
  }

  public void output(String XMLFilename, String XSLParameters[],
      String XSLValues[], OutputStream Out) {
    // The time is formatted once with the "yyyy.MM.dd-HH.mm" pattern, so content.xml and
    // styles.xml get the same conversiondate.
    String DateTime = DateFormat.format(new Date());
    ODTZip z = new ODTZip(StaticFilenames, StaticBytes, Out);

    String InputFilename = XMLFilePath + XMLFilename;
    XSLFilename = XSLFilePath + "XML2ODT.content.xsl.xml";
    try { // Just content.xml
      StreamSource XMLSource = new StreamSource(new File(InputFilename));
      StreamSource XSLSource = new StreamSource(XSLFilename);
      ByteArrayOutputStream XSLTOutputStream = new ByteArrayOutputStream();
      StreamResult XSLTStreamResult = new StreamResult(XSLTOutputStream);
      TransformerFactory tFactory = TransformerFactory.newInstance();
      Transformer transformer = tFactory.newTransformer(XSLSource);
      // XSLValues must be at least as long as XSLParameters, since parameter k takes value k.
      // conversiondate is set afterwards, so it replaces any caller parameter of that name.
      for (int k = 0; k < XSLParameters.length; k++) {
        transformer.setParameter(XSLParameters[k], XSLValues[k]);
      }
      transformer.setParameter("conversiondate", DateTime);
      transformer.transform(XMLSource, XSLTStreamResult);
      XSLTBytes = XSLTOutputStream.toByteArray();
    } catch (Exception e) {
      System.out
          .println("XML2ODT: Exception during content.xml transform:\n"
              + "        of file " + InputFilename + " by XSL file "
              + XSLFilename + ".\n" + e);
      // On any transform or stylesheet failure the entry is still added, with zero bytes, so the
      // package gets both entries.
      XSLTBytes = new byte[0];
    }
    z.addByteArray("content.xml", XSLTBytes, XSLTBytes.length, true);

    XSLFilename = XSLFilePath + "XML2ODT.styles.xsl.xml";
    try { // styles.xml
      StreamSource XMLSource = new StreamSource(new File(InputFilename));
      StreamSource XSLSource = new StreamSource(XSLFilename);
      ByteArrayOutputStream XSLTOutputStream = new ByteArrayOutputStream();
      StreamResult XSLTStreamResult = new StreamResult(XSLTOutputStream);
      TransformerFactory tFactory = TransformerFactory.newInstance();
      Transformer transformer = tFactory.newTransformer(XSLSource);
      for (int k = 0; k < XSLParameters.length; k++) {
        transformer.setParameter(XSLParameters[k], XSLValues[k]);
      }
      transformer.setParameter("conversiondate", DateTime);
      transformer.transform(XMLSource, XSLTStreamResult);
      XSLTBytes = XSLTOutputStream.toByteArray();
    } catch (Exception e) {
      System.out.println("XML2ODT: Exception during styles.xml transform:\n"
          + "        of file " + InputFilename + " by XSL file " + XSLFilename
          + ".\n" + e);
      XSLTBytes = new byte[0];
    }
    z.addByteArray("styles.xml", XSLTBytes, XSLTBytes.length, true);
    // Close comes only after both entries are added.
    z.close();
  }

  // main() converts every book's XML file into one ODT file per
  // content type and reports each conversion to stdout.
  public static void main(String[] args) {
    boolean TestMode = false;
    System.out.println("\nXML2ODT: Conversion of XML files to ODT.\n");
    String BFNTest[] = { "Habakkuk" };
    String BookFilenames[] = { "Genesis", "Exodus", "Leviticus", "Numbers",
        "Deuteronomy", "Joshua", "Judges", "Samuel_1", "Samuel_2", "Kings_1",
        "Kings_2", "Isaiah", "Jeremiah", "Ezekiel", "Hosea", "Joel", "Amos",
        "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk", "Zephaniah",
        "Haggai", "Zechariah", "Malachi", "Psalms", "Proverbs", "Job",
        "Song_of_Songs", "Ruth", "Lamentations", "Ecclesiastes", "Esther",
        "Daniel", "Ezra", "Nehemiah", "Chronicles_1", "Chronicles_2" };
    // Forces the constructor below to reload the static files.
    StaticSet = false;
    // Each path comes from the system property of the same name, or else a default. Paths are
    // joined directly to file names, so they must end with a separator.
    String XMLFilePath = System.getProperty("XMLFilePath", "/Users/user/Projects/Tanach/Tanach/Books/");
    String XSLFilePath = System.getProperty("XSLFilePath", "/Users/user/Projects/Tanach/Tanach/ODTFiles/temp/XSL/");
    String StaticFilePath = System.getProperty("StaticFilePath", "/Users/user/Projects/Tanach/Tanach/ODTFiles/temp/static/");
    String StaticFilenames[] = { "META-INF/manifest.xml", "settings.xml",
        "meta.xml" };
    String XSLParameters[] = new String[1];
    String XSLValues[] = new String[1];
    XSLParameters[0] = "content";
    String Contents[] = { "Accents", "Consonants", "Vowels", "Morphology" };
    String ContentExtensions[] = { ".acc", ".con", ".vow", ".mor" };
    XML2ODT x = new XML2ODT(XMLFilePath, XSLFilePath, StaticFilePath,
        StaticFilenames);
    for (int k = 0; k < BookFilenames.length; k++) {
      String FullFilename = BookFilenames[k] + ".xml";
      for (int j = 0; j < Contents.length; j++) {
        String OutFile = System.getProperty("OutFile", "/Users/user/Projects/Tanach/Tanach/ODTFiles/");
        // The name is the base path plus book plus extension, e.g. "Genesis" with ".acc" gives
        // "Genesis.acc.odt".
        OutFile = OutFile + BookFilenames[k] + ContentExtensions[j] + ".odt";
        OutputStream out = null;
        try {
          out = new FileOutputStream(OutFile);
        } catch (Exception e) {
          System.out
              .println("XML2ODT.main: Exception in getting output file.\n" + e);
        }
        // Contents and ContentExtensions line up by index, so the "content" parameter set to
        // "Vowels" goes with the ".vow" file.
        XSLValues[0] = Contents[j];
        x.output(FullFilename, XSLParameters, XSLValues, out);
        System.out.println(BookFilenames[k] + ".xml has been converted to "
            + BookFilenames[k] + ContentExtensions[j] + ".odt.");
      }
    }
    System.out.println("XML2ODT.main: Normal end.\n");
  }

}
