/*
 * Holds a fixed list of notes and writes it out as XML. Each note pairs a sequential code, a
 * one-character code and its explanatory text. The constructor creates an empty vector and fills
 * it through setNotes. writeNotes then walks the vector in insertion order and emits one notes
 * element that holds one note element per entry.
 */
package com.milaza.Tanach.WLC2XML.Translate;

import com.milaza.Utilities.XMLWriter;

import java.util.Vector;

public class NoteTable {
/**
 * Public and kept in insertion order, so anything appended here changes the order in which
 * writeNotes emits entries.
 */
public Vector <Note> Notes;

public NoteTable( ) {
    Notes = new Vector<Note>( );
    setNotes();
   }

/**
 * The depth argument passed to each call rises 0, 1, 2 with nesting: notes wraps each note, and
 * each note wraps its three string children in the order code, gccode, note text.
 */
public void writeNotes( XMLWriter w ) {
    w.openTag( "notes", 0 );
    for( int k = 0; k < Notes.size(); k++ ) {
        Note n = Notes.elementAt( k );
        w.openTag( "note", 1 );
        w.writeString( "code", 2, n.Code );
        w.writeString( "gccode", 2, n.GCCode );
        w.writeString( "note", 2, n.Note );
        w.closeTag( "note", 1 );
    }
    w.closeTag( "notes", 0 );
}

/**
 * The guard returns early once more than one note is present, so calling this again after
 * construction adds nothing. With zero or one entries it appends all 22 notes.
 */
void setNotes() {
    if( Notes.size() > 1 ) { return; }
    // The second argument holds the characters that Translate compares note values against: "5",
    // "6" and "7" wrap the preceding letters by size, "8" turns a preceding nun into an inverted
    // nun, and "F" and "M" steer final forms.
    Notes.add( new Note( "1", "1", "BHS has been faithful to the Leningrad Codex where there might be a question of the validity of the form and we keep the same form as BHS. " ));
    Notes.add( new Note( "2", "4", "Puncta extraordinaria -- a \\u05c4 is used to mark such marks in the text when they are above the line and a \\u05c5 when they are below the line. " ));
    Notes.add( new Note( "3", "5", "Large letter(s). Shown as large letters without a superscript note number. " ));
    Notes.add( new Note( "4", "6", "Small letter(s). Shown as small letters without a superscript note number. " ));
    Notes.add( new Note( "5", "7", "Suspended letter(s). Shown as suspended letters without a superscript note number. " ));
    Notes.add( new Note( "6", "8", "Inverted nun in the text. " ));
    Notes.add( new Note( "7", "a", "Adaptations to a Qere which L and BHS, by their design, do not indicate. " ));
    Notes.add( new Note( "8", "c", "We read one or more accents in L differently than BHS. Often this notation indicates a typographical error in BHS. " ));
    Notes.add( new Note( "9", "k", "We read one or more consonants in L differently from BHS. " ));
    Notes.add( new Note( "10", "n", "Marks an anomalous form. " ));
    Notes.add( new Note( "11", "p", "We read punctuation in L differently from BHS. " ));
    Notes.add( new Note( "12", "q", "We have abandoned or added a ketib/qere relative to BHS. In doing this we agree with L against BHS. " ));
    Notes.add( new Note( "13", "v", "We read one or more vowels in L differently from BHS. " ));
    Notes.add( new Note( "14", "y", "Yathir readings in L which we have designated as Qeres when both Dothan and BHS list a Qere. " ));
    Notes.add( new Note( "15", "C", "We read one or more accents in L differently from BHQ. " ));
    Notes.add( new Note( "16", "F", "Marks a consonant with an anomalous final form that is word-medial." ));
    Notes.add( new Note( "17", "K", "We read one or more consonants in L differently from BHQ. " ));
    Notes.add( new Note( "18", "M", "Marks a word with a final consonant that is a medial (not a final) form. " ));
    Notes.add( new Note( "19", "P", "We read the punctuation in L differently from BHQ. " ));
    Notes.add( new Note( "20", "Q", "Marks a place where we agree with BHQ against BHS in reading L. " ));
    Notes.add( new Note( "21", "U", "We agree with both BHS 1997 and BHQ on an unexpected reading. " ));
    Notes.add( new Note( "22", "V", "We read one or more vowels in L differently from BHQ. " ));
}

   
} // class
