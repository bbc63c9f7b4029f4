package com.milaza.Utilities;

import java.awt.Dimension;
import java.awt.Font;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Fmt {
  private static String HexGroupSpace = " ";
  NumberFormat NF = NumberFormat.getInstance();

  public Fmt() {
  }

  public String f(double f, int FieldWidth, int DecimalDigits) {
    // Format the double f in a space of FieldWidth characters with
    // DecimalDigits to the right of the
    // decimal point (which is always counted as a character). If the
    // number is too big to fit,
    // then the string of all '*' is returned. If there are fewer
    // characters than the FieldWidth,
    // then the string is padded with blanks (on the left of the
    // whole-number digits).
    if (DecimalDigits > (FieldWidth - 2)) { // Irreconcilable requests.
      String s = fill("!", FieldWidth);
      return s;
    }
    // With DecimalDigits 3 and FieldWidth 7 the pattern is "##0.000". The '#' signs do not fix the
    // width; the length checks below do. For example, 3.14159 becomes "  3.142", and 12345.6 with
    // width 6 and 1 decimal becomes "******". A minus sign counts toward the width.
    String FormatString = "0.";
    for (int k = 0; k < DecimalDigits; k++) {
      FormatString = FormatString + "0";
    }
    while (FormatString.length() < FieldWidth) {
      FormatString = "#" + FormatString;
    }
    DecimalFormat DF = new DecimalFormat(FormatString);
    String s = DF.format(f);
    if (s.length() < FieldWidth) {
      s = prepad(s, FieldWidth);
    } else if (s.length() > FieldWidth) {
      s = fill("*", FieldWidth);
    }
    return s;
  }

  public String i(int i, int FieldWidth) {
    // Format the integer i in a space of FieldWidth characters. If
    // the number is too big to fit, then the string of all '*' is
    // returned. If there are fewer
    // characters than the FieldWidth, then the string is padded with
    // blanks.
    String s = NF.format(i);
    if (s.length() < FieldWidth) {
      s = prepad(s, FieldWidth);
    } else if (s.length() > FieldWidth) {
      s = "";
      for (int k = 0; k < FieldWidth; k++) {
        s = s + "*";
      }
    }
    return s;
  }

  public String i(int i) {
    // Returns the integer as a string:
    return NF.format(i);
  }

  public String fill(String c, int Width) {
    // Returns a Width-long string of string c;
    String s = "";
    for (int i = 0; i < Width; i++) {
      s = s + c;
    }
    return s;
  }

  public void bar(PrintStream P, String c, int Width) {
    // c is a string to repeat Width times. Outputs a line.
    String s = "";
    for (int i = 0; i < Width; i++) {
      s = s + c;
    }
    P.println(s);
  }

  public void bar(String c, int Width) {
    bar(System.out, c, Width);
  }

  public String deblank(String c) {
    // Eliminates all the blank characters in the string:
    String s = "";
    for (int i = 0; i < c.length(); i++) {
      if (c.charAt(i) != ' ') {
        s = s + c.charAt(i);
      }
    }
    return s;
  }

  public String prepad(String s, int n) {
    // Returns the string s prepadded with blanks to a length of n.
    // If s is longer than n in length then a string of n '!' is
    // returned.
    int len = s.length();
    if (len == n) {
      return s;
    }
    // Overflow here yields '!' rather than '*'. f() and i() check the length first and only call
    // prepad for shorter strings.
    if (len > n) {
      return (fill("!", n));
    }
    String OutString = "";
    int Pads = n - len;
    for (int i = 0; i < Pads; i++) {
      OutString = OutString + " ";
    }
    OutString = OutString + s;
    return OutString;
  }

  public String postpad(String s, int n) {
    // Returns the string s postpadded with blanks to a length of n.
    // If s is longer than n in length then a string of n '!' is
    // returned:
    int len = s.length();
    if (len == n) {
      return s;
    }
    if (len > n) {
      return (fill("!", n));
    }
    String OutString = "";
    for (int i = 0; i < len; i++) {
      OutString = OutString + s.charAt(i);
    }
    while (OutString.length() < n) {
      OutString = OutString + " ";
    }
    return OutString;
  }

  /**
   * Estimated size: width is 0.7 × font size per column and height is 1.65 × font size per row,
   * truncated. Size 12 with 24 rows gives a height of 475.
   */
  public Dimension areaSize(Font font, int rows, int columns) {
    // Returns the width, height size of a JTextArea with rows rows
    // and columns columns given font font.
    double XFactor = 0.7;
    double YFactor = 1.65;
    double x = XFactor * font.getSize() * columns;
    double y = YFactor * font.getSize() * rows;
    Dimension D = new Dimension(new Double(x).intValue(), new Double(y)
        .intValue());
    return D;
  }

  /**
   * Treats d's width as columns and its height as rows, with a smaller height factor (1.42) than
   * the rows/columns overload.
   */
  public Dimension areaSize(Font font, Dimension d) {
    // Returns the width, height size of a JTextArea with its width
    // and height.
    double XFactor = 0.7;
    double YFactor = 1.42;
    double x = XFactor * font.getSize() * d.getWidth();
    double y = YFactor * font.getSize() * d.getHeight();
    Dimension D = new Dimension(new Double(x).intValue(), new Double(y)
        .intValue());
    return D;
  }

  public String removeExtension(String Name) {
    boolean HasDot = false;
    for (int k = 0; k < Name.length(); k++) {
      if (Name.charAt(k) == '.') {
        HasDot = true;
      }
    }
    if (!HasDot) {
      return Name;
    }
    String NewName = "";
    // Keeps everything before the last dot: "XYX.txt.spa" becomes "XYX.txt", and applying it again
    // gives "XYX".
    for (int k = (Name.length() - 1); k >= 0; k--) {
      if (Name.charAt(k) == '.') {
        for (int j = 0; j < k; j++) {
          NewName = NewName + Name.charAt(j);
        }
        break;
      }
    }
    if (NewName.equals(".")) {
      NewName = "";
    }
    return NewName;
  }

  public String getExtension(String s) {
    // Returns a String containing the extension of the parameter.
    String ext = "";
    // A dot at index 0 or at the end gives "". The result is lowercased, so "a.TXT" gives "txt".
    int i = s.lastIndexOf('.');
    if (i > 0 && i < s.length() - 1) {
      ext = s.substring(i + 1).toLowerCase();
    }
    return ext;
  }

  public void printThread(String Location) { // Test ID
    Thread t = Thread.currentThread();
    System.out.println("At " + Location + ", the current Thread is "
        + t.getName());
  }

  public String hexPrint(byte[] s, int len, int GroupSize, int GroupsPerLine) {
    // len is clamped to the array length. A len of 0 or less prints nothing.
    if (s.length < len) {
      len = s.length;
    }
    String OutString = "";
    int charcount = 0;
    int groupcount = 0;
    // charcount grows by 3 per byte while two hex digits are written, so a group space follows
    // every GroupSize bytes. With GroupSize 4 and GroupsPerLine 2, a line holds 8 bytes as
    // "01020304 05060708 ".
    int gtest = 3 * GroupSize;
    for (int i = 0; i < len; i++) {
      // Negative bytes sign-extend, so -1 gives "FFFFFFFF". The length-8 branch keeps the last two
      // digits, "FF".
      int k = s[i];
      String hexfield = Integer.toHexString(k).toUpperCase();
      if (hexfield.length() == 1) {
        OutString = OutString + "0" + hexfield;
      } else if (hexfield.length() == 2) {
        OutString = OutString + hexfield;
      } else if (hexfield.length() == 8) {
        OutString = OutString + hexfield.substring(6);
      } else {
        OutString = OutString + "**";
      }
      charcount += 3;
      if (charcount == gtest) {
        OutString = OutString + HexGroupSpace;
        charcount = 0;
        // The i check stops a newline after the final byte.
        if ((++groupcount) == GroupsPerLine & i != (len - 1)) {
          OutString = OutString + '\n';
          groupcount = 0;
        }
      }
    }
    return OutString;
  }

  public String hexPrint(byte[] s, int GroupSize, int GroupsPerLine) {
    return hexPrint(s, s.length, GroupSize, GroupsPerLine);
  }

  public static void main(String[] args) {
    Fmt F = new Fmt();
    String Name = "XYX.txt.spa";
    System.out.println(Name);
    System.out.println(F.removeExtension(Name));
    System.out.println(F.removeExtension(F.removeExtension(Name)));
  }
}
