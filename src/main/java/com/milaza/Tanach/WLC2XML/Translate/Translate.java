/*
 * Converts a coded word into Unicode text with inline note markup. translate works in phases over
 * the instance vector MCOs. It parses each input character into MCO objects through MC lookups,
 * attaches each note's code to the nearest preceding consonant, and moves holam around a following
 * vav or swaps it for holam haser. It then applies final consonant forms, sorts the marks after
 * each consonant by Group, and finally builds the output string. setFinal reads and writes the
 * same MCOs and M fields, so it is only meaningful while translate runs. The counters are static,
 * so totals accumulate across every instance.
 */
package com.milaza.Tanach.WLC2XML.Translate;

import java.util.Vector;

public class Translate {
/**
 * Inclusive bounds used by isHebrewConsonant to decide whether a character is a consonant.
 */
static Character ConsonantStart = new Character( H.alef );
static Character ConsonantEnd = new Character( H.tav );
/**
 * Static counters shared by all instances. The no-argument constructor resets all four, while the
 * MessageWriter constructor resets only Errors.
 */
static int OWs;
static int Errors;
static int OWVowels;
static int HolamHasers;
/**
 * Emitted in place of any MorphologicalDivision item when the output string is built.
 */
char MDMarker = '/';
MessageWriter P;
MCO M, Mark;
Vector <MCO> MCOs, OrderedMCOs;
int Type, I, k1, len;
/**
 * Records the index in MCOs of each consonant for the current word. A word may hold at most 100
 * consonants, or the store steps past the array.
 */
int []ConsonantPositions = new int[100];
char c, c1;
boolean TestCase;
NoteTable NoteTable = new NoteTable( );
boolean containsNote = false;
/**
 * One shared instance is placed into MCOs wherever a holam is replaced, so several positions can
 * hold the same object. Its Group of 5 sets where Order places it among a consonant's marks.
 */
MCO HolamHaser = new MCO( "holamhaser", MCO.Mark, H.holamhaser, H.holamhaser, 5 );

public Translate( MessageWriter P ) {
    this.P = P;
    Errors = 0;
}

public Translate( ) {
    this.P = null;
    Errors = 0;
    OWVowels = 0;
    OWs = 0;
    HolamHasers = 0;
}
    /*
    Translates a coded word into its Unicode form with note markup.
    */
public String translate( String W ) {
    // len, containsNote and MCOs are reset on every call, so each word starts from an empty item
    // list.
    len = W.length();
    containsNote = false;
    MCOs = new Vector<MCO>( );
    for( int k = 0; k < len; k++ ) {
        //Translate character-by-character. If sufentry is used, 2 characters are translated together.
        c = W.charAt( k );
        M = MC.getMCO( c ).clone( ); //Obtains a MCO object from a Collection Class
        Type = M.Type; //Calculate Type once.
        if( Type == MCO.Unknown ) {
            System.out.println( "MC: MC Object is of type Unknown.\nWord: " + W + "\nCharacter: " + c + "\n                                     " );
            Errors++;
        } else {
            // Relies on the type constants up to Punctuation covering every item that is stored as
            // parsed with no further handling.
            if( Type <= MCO.Punctuation ) {
                //Consonant, Vowel, or Cantillation Marks pass directly into the Vector object translated string.
                MCOs.add( M );
            } else {
                // When the next character maps to a Vowel, a single hataf item built from that
                // vowel's FinalValue and Group replaces both characters, and k skips the vowel. At
                // the end of the word, or before a non-vowel, the sheva is stored unchanged.
                if( Type == MCO.Sheva ) {
                    //Some characters like dagesh and combined vowels, have more than one function.  If this MC following
                    //is a Hatef vowel, the combination dagesh plus hatef is transformed into a hataf character.
                    k1 = k + 1;
                    if( k1 < len ) {
                        c1 = W.charAt( k1 );
                        Mark = MC.getMCO( c1 ).clone( );
                        if( Mark.Type == MCO.Vowel ) {
                            MCO Hatef = new MCO( "hataf" + Mark.Name, MCO.Vowel, Mark.FinalValue, Mark.FinalValue, Mark.Group );
                            MCOs.add( Hatef );
                            k = k + 1;
                        } else {
                            MCOs.add( M );
                        }
                    } else {
                        MCOs.add( M );
                    }
                } else {
                    if( Type == MCO.ConsonantMark ) {
                        // MCO carries an attached mark: split it into consonant and mark.
                        Mark = M.MCO.clone( );
                        // The item is retyped to Consonant and stored before its attached mark, so
                        // the later passes see an ordinary consonant followed by a mark.
                        M.Type = MCO.Consonant;
                        MCOs.add( M );
                        MCOs.add( Mark );
                    } else {
                        if( Type == MCO.Number ) {
                            // This character and the next form a two-digit decimal, for example
                            // '1' then '2' give 12. The input must hold another character here,
                            // and both must parse as an integer.
                            k = k + 1;
                            String StringInt = "" + c + W.charAt( k );
                            I = new Integer( StringInt );
                            if( (I > 99) | (I < 0) ) {
                                System.out.println( "MC: Reconstructed int is out of range.\nWord: " + W + "\nCharacters: " + c + W.charAt( k ) + "\nint: " + I );
                                Errors++;
                            } else {
                                MCO Found = MC.getMCO( I );
                                // A prepositive mark comes before its consonant in the input but
                                // is stored after it, and after any mark attached to that
                                // consonant. An extra k step consumes the consonant character.
                                if( Found.Type == MCO.PrepositiveMark ) {
                                    k = k + 1;
                                    c1 = W.charAt( k );
                                    M = MC.getMCO( c1 ).clone( );
                                    if( M.Type == MCO.Consonant ) {
                                        MCOs.add( M );
                                        MCOs.add( Found );
                                    } else {
                                        if( M.Type == MCO.ConsonantMark ) {
                                            M.Type = MCO.Consonant;
                                            MCOs.add( M );
                                            MCOs.add( M.MCO );
                                            MCOs.add( Found );
                                        } else {
                                            System.out.println( "MC: PrepositiveMark not followed by a Consonant.\nWord: " + W + "\nType: " + M.Type );
                                            MCOs.add( M );
                                            Errors++;
                                        }
                                    }
                                } else {
                                    MCOs.add( MC.getMCO( I ) );
                                }
                            }
                        } else {
                            if( Type == MCO.Note ) {
                                // The character after the note marker is the note code. The input
                                // must continue past the marker, and code '8' needs an earlier
                                // item, since lastElement fails on an empty vector.
                                containsNote = true;
                                k += 1;
                                c1 = W.charAt( k );
                                if( c1 == '8' ) {
                                    MCO Mlast = MCOs.lastElement();
                                    if( Mlast.Name.compareTo( "nun" ) == 0 ) {
                                        Mlast.Name = "invertednun";
                                        Mlast.Value = H.Invertednun;
                                        Mlast.FinalValue = H.Invertednun;
                                    }
                                    else {
                                        System.out.println( "Prior MCO isn't a nun!");
                                        Errors ++;
                                        }
                                    }
                                // The note item's Value becomes its code character, which the
                                // output phase writes inside an x tag.
                                M.Value = Character.toString( c1 );
                                MCOs.add( M );
                            } else {
                                System.out.println( "MC: Unknown type for an MCO Object." );
                                Errors++;
                            }
                        }
                    }
                }
            }
        }
    }
    if( containsNote ) {
        int j =0 ;
        // Copies each note's code into followingNote of the nearest consonant before it. A note
        // with no consonant before it is attached to nothing.
        for( int k = 0; k<MCOs.size(); k++ ) {
            MCO Mnote = MCOs.elementAt(k); 
            if( Mnote.Type == MCO.Note ) {
                String gcNoteValue = Mnote.Value;
                MCOs.setElementAt( Mnote, k );
                j = k - 1;
                while( j >= 0 ) {
                    MCO Mprevious = MCOs.elementAt(j);
                    if( Mprevious.Type == MCO.Consonant ) {
                        Mprevious.followingNote=gcNoteValue;
                        break;
                    } else {j--;}
                }
            }
        }
    }
    
    
    //Fix wrong orders of Holam and Vav, and get add Holam Haser:
    for(int k=0; k<MCOs.size(); k++) {
        MCO Mk = MCOs.elementAt(k); //Mk is the Vowel Holam MCO.
        // Looks only at the first consonant after the holam. If it is vav, the items in between
        // shift back one place. For example, [holam, X, vav] becomes [X, vav, holam], or [X,
        // holam, vav, vowel] when a vowel follows the vav. k then jumps past the moved pair.
        if( Mk.Name.compareTo("holam") == 0 ) {
            boolean Identified = false;
            boolean FollowingVowel = false;
            for( int i=k+1; i<MCOs.size(); i++ ) {
                MCO Mi = MCOs.elementAt(i); //Mi is the Consonant Vav MCO.
                if( Mi.Type != MCO.Consonant ) { continue; }
                if( Mi.Name.compareTo("vav") == 0 ) {
                    int u = i - k - 1;
                    if( u > 0 ){
                        for( int j=0; j<u; j++ ) {
                            MCO Mj = MCOs.elementAt(k+j+1); //Advance all symbols between Holam and Vav by one position forward.
                            MCOs.setElementAt(Mj, k+j);
                        }
                    }
                    MCO MNext = null;
                    if( i < MCOs.size() - 1 ) {
                        MNext = MCOs.elementAt(i+1);
                        if( MNext.Type == MCO.Vowel ) {
                            FollowingVowel = true; //e.g., Yirmeyah
                        }
                    }
                    if( FollowingVowel ) {
                        MCOs.setElementAt(Mk, k+u); //Enter Holam in the end of the series.
                        MCOs.setElementAt(Mi, k+u+1); //Then Vav at the position after, since it is followed by Vowel.
                        OWVowels++;
                    } else {
                        MCOs.setElementAt(Mi, k+u); //Enter Vav, then add Holam at the next position.
                        MCOs.setElementAt(Mk, k+u+1);
                    }
                    k = k + u + 1; //For the next 'for' loop to continue at the next position.
                    Identified = true;
                    OWs++;
                }
                break; //Done with looking for the Vav MCO.
            }
            // With no vav right after it, a holam whose nearest preceding consonant is a vav is
            // replaced in place by the shared HolamHaser item.
            if(!Identified) {
                for( int i=k-1; i>=0; i-- ) {
                    MCO Mi = MCOs.elementAt(i);
                    if( Mi.Type == MCO.Consonant ) {
                        if( Mi.Name.compareTo("vav") != 0 ) { break; } //Stop at the first preceding consonant that isn't a Vav.
                        MCOs.setElementAt(HolamHaser,k); //Holam Haser, where changes are needed.
                        HolamHasers++;
                        break;
                    }
                }            
            }
        }
    } //of for crossing the MCOs to fix wrong order of Holam and Vav.
    
    
    int LastConsonant = -1, ConsonantIndex = 0, ConsonantCount = 0;
    // Collects consonant positions and applies final forms. A maqef finalizes the consonant before
    // it, note "F" finalizes the current item even mid-word, and note "M" clears LastConsonant so
    // the word-end pass skips it.
    for( int k=0; k<MCOs.size(); k++ ) {
        M = MCOs.elementAt( k );
        // Type 7 MCOs still count as consonants.
        if( M.Type == MCO.Consonant | M.Type == MCO.ConsonantMark ) {
            ConsonantPositions[ConsonantIndex] = k;
            LastConsonant = k;
            ConsonantIndex++;
            ConsonantCount++;
        }
        if( M.Name.compareTo("maqef") == 0 ) { setFinal( LastConsonant ); }  //Check preceding Consonant of maqef.
        if( M.followingNote.compareTo("F") == 0 ) { setFinal( k ); }
        if( M.followingNote.compareTo("M") == 0 ) { LastConsonant = -1; }
    }
    
    // Items before the first consonant keep their order, then each consonant and its marks are
    // sorted. For example, consonants at [0, 3] in five items give Order(0, 3) and Order(3, 5).
    if( ConsonantCount > 0 ){
        if( LastConsonant >= 0 ) {setFinal( LastConsonant ); } //Final form of last Consonant in the string.
        OrderedMCOs = new Vector<MCO>();
        // Items before the first consonant keep their input order.
        OrderedMCOs.addAll( MCOs.subList( 0, ConsonantPositions[0] ) );
        int Limit = 0;
        int StartIndex = 0;
        for( int ConsonantNumber = 0; ConsonantNumber < ConsonantCount; ConsonantNumber++ ) {
            if( ConsonantNumber + 1 == ConsonantCount ) { Limit = MCOs.size(); }
            else { Limit = ConsonantPositions[ConsonantNumber + 1]; }
            StartIndex = ConsonantPositions[ConsonantNumber];
            //Order the Marks from current consonant until, but not including, the next Consonant Index:
            Order( MCOs, StartIndex, Limit, OrderedMCOs );
        }
    } else {
        // With no consonants, nothing is reordered, and OrderedMCOs refers to the same vector as
        // MCOs.
        OrderedMCOs = MCOs;
    }
    
    // Notes become x tags holding their code. A note is dropped if nothing has been written yet,
    // so a note at the very start of the output never appears.
    String S = "";
    for( int k=0; k<OrderedMCOs.size(); k++ ) {
        M = OrderedMCOs.elementAt( k );
        Type = M.Type;
        if( Type == MCO.Note ) {
            if( S.length() > 0 ) {
                // For codes 5, 6 and 7, the text from the last consonant onward is wrapped by
                // size. For example, S="aB" with consonant B and note 5 becomes "a<s
                // t='large'>B</s><x>5</x>".
                if( M.Value.compareTo("5") == 0 | M.Value.compareTo("6") == 0 | M.Value.compareTo("7") == 0 ) {
                    String CVA = getLastCVA( S );
                    S = S.substring( 0, (S.length() - CVA.length()) );
                    if( M.Value.compareTo("5") == 0 ) { S = S + "<s t='large'>" + CVA + "</s>" + "<x>" + M.Value + "</x>"; }
                    else if( M.Value.compareTo("6") == 0 ) { S = S + "<s t='small'>" + CVA + "</s>" + "<x>" + M.Value + "</x>"; }
                    else if( M.Value.compareTo("7") == 0 ) { S = S +"<s t='suspended'>"+ CVA + "</s>" + "<x>" + M.Value + "</x>"; }
                    else { S = S + "<x>" + M.Value + "</x>"; }
                } else { S = S + "<x>" + M.Value + "</x>"; }
            }
        } else { if( Type == MCO.MorphologicalDivision ) { S = S + MDMarker; } else {S = S + M.Value;} }
    }
    return S;
}

/**
 * Writes the consonant at StartIndex, then the marks before Limit sorted by ascending Group. Runs
 * of zero or one mark are copied straight through.
 */
void Order( Vector<MCO> MCOs, int StartIndex, int Limit, Vector<MCO> OrderedMCOs ) {
    MCO m;
    if( StartIndex + 1 == Limit ) { //No Marks to Order:
        m = MCOs.elementAt( StartIndex );
        OrderedMCOs.add( m );
        return;
    } else {
        if( StartIndex + 2 == Limit ) { //Only One Mark to Order:
            m = MCOs.elementAt( StartIndex );
            OrderedMCOs.add( m );
            m = MCOs.elementAt( StartIndex + 1 );
            OrderedMCOs.add( m );
            return;
        }
    }
    int MarkCount = Limit - StartIndex - 1;
    m = MCOs.elementAt( StartIndex );
    OrderedMCOs.add( m );
    boolean Written[] = new boolean[MarkCount];
    for( int k=0; k<MarkCount; k++ ) { Written[k] = false; };
    int WrittenCount = 0, GroupTest=1000, MCOMin = -1, g;
    // Each pass picks the smallest unwritten Group. The strict < keeps input order among ties, so
    // groups [3, 1, 3] come out as 1, the first 3, then the second 3. Every Group must be below
    // 1000, or MCOMin stays -1.
    do {
        GroupTest = 1000;
        MCOMin = -1;
        for( int k = StartIndex + 1; k < Limit; k++ ) {
            //Write to OrderedMCOs all MCOs between Last Consonant Index and Next Consonant Index in ascending order:
            if( Written[k - (StartIndex + 1)] == false ) {
                m = MCOs.elementAt( k );
                g = m.Group;
                if( g < GroupTest ) { GroupTest = g; MCOMin = k; }
            }
        }
        m = MCOs.elementAt( MCOMin );
        OrderedMCOs.add( m );
        Written[MCOMin - (StartIndex + 1)] = true;
        WrittenCount++;
    } while (WrittenCount < MarkCount);
} //Order
    
/**
 * Swaps in a new item named "final" plus the old name, whose Value is FinalValue. This happens
 * only when the two values differ and the consonant's note is not "M". A negative Position, as
 * left by note "M", does nothing. It overwrites the field M as a side effect.
 */
void setFinal( int Position ) { //Changes preceding Mem to MemFinal, etc.
    if( Position < 0 ) { return; }
    M = MCOs.elementAt(Position);
    String note = M.followingNote;
    if (M.Type == MCO.Consonant) {
        if( M.Value.compareTo( M.FinalValue ) != 0 ) {
            MCO Final = new MCO( "final" + M.Name, MCO.Consonant, M.FinalValue, M.FinalValue, M.Group );
            if( note.compareTo("M") != 0 )
                MCOs.setElementAt( Final, Position );
        }
    } else { System.out.println( "LastConsonant, " + M.Name + ", is not a consonant!" ); Errors++; }
}

/**
 * Scans S backward and prepends characters until one is a consonant. For example, "xAyz" with
 * consonant A gives "Ayz". With no consonant it returns all of S.
 */
String getLastCVA( String S ) {
    int k;
    String CVA = "";
    if( S.length() == 0 ) { return CVA; }
    k = S.length() - 1;
    char c;
    for( int i=0; i<S.length(); i++ ) {
        c = S.charAt(k-i);
        CVA = c + CVA;
        if( isHebrewConsonant( c )) { break; }
    } // for( i
    return CVA;
}    
    
/**
 * Compares by char code against the inclusive range ConsonantStart to ConsonantEnd.
 */
boolean isHebrewConsonant( char c  ) {
    Character C = new Character( c );
    if( C.compareTo( ConsonantStart ) >= 0 & C.compareTo( ConsonantEnd ) <= 0 ) { return true; }
    else { return false; }
} //isHebrewConsonant
    
/**
 * Sends the text to the MessageWriter when one was given, and otherwise prints it to standard
 * output.
 */
public void message( String m ) {
    if( P != null ) { P.message( m ); }
    else { System.out.println( m ); }
}

/**
 * Returns a static total covering every instance since the last constructor reset.
 */
public int getOWs() {
    return OWs;
}

public int getOWVowels() {
    return OWVowels;
}

public int getHolamHasers() {
    return HolamHasers;
}

public int getErrors() {
    return Errors;
}

/**
 * Joins the items' Names with two spaces and no trailing separator. An empty vector gives "".
 */
public String UnicodeNames( Vector<MCO> v ) {
    String s = "";
    MCO m;
    for( int k=0; k<v.size(); k++ ) {
        m = v.elementAt(k);
        s = s + m.Name;
        if( k != v.size()-1 ) { s = s + "  "; }
    }
    return s;
}

/**
 * Lists the items from the most recent translate call. OrderedMCOs stays null until translate has
 * run.
 */
public String UnicodeNames() {
    return UnicodeNames(OrderedMCOs);
}

/**
 * Prints the names with no trailing newline.
 */
public void print( Vector<MCO> v ) {
    String s = UnicodeNames( v );
    System.out.print( s );
}

} //Translate
