/*
 * Supplies one fixed request's parameters through ParameterInterface: a single singleton plus four
 * name-value pairs held in parallel arrays. The constructor builds the matching query string once
 * from those arrays.
 */
package com.milaza.Utilities.Server;

public class ParameterStub implements ParameterInterface {

	public int Parameters = 7;
	public int PairedParameters = 4;		// name-value pairs
	public int SingleParameters = 1;		// singleton parameters
	public String [] Singletons;
	public String [] Pairs;					// name-value pairs
	public String [] PairValues;			// value corresponding to same-index pair name
	public String QueryString;				// first singleton followed by "&name=value" for each pair
	
	public ParameterStub () {
		Singletons = new String[1];
		Singletons[0] = "Ex 6:2-7:7";
		
		// Pairs and PairValues are parallel arrays sized by PairedParameters, so the value at
		// index i belongs to the name at index i.
		Pairs = new String[PairedParameters];
		Pairs[0] = "font"; Pairs[1] = "content"; Pairs[2] = "fontfamily"; Pairs[3] = "columns";
		PairValues = new String[PairedParameters];
		PairValues[0] = "24"; PairValues[1] = "Vowels"; PairValues[2] = "Raanana"; PairValues[3] = "1";
		
		// The loop appends the pairs in array order after the singleton, giving "Ex
		// 6:2-7:7&font=24&content=Vowels&fontfamily=Raanana&columns=1".
		QueryString = Singletons[0];
		for (int i=0; i<PairedParameters; i++)
			QueryString += "&" + Pairs[i] + "=" + PairValues[i]; 
	}
	
	public int getParameters () { return Parameters; }
	public int getPairedParameters () { return PairedParameters; }
	public int getSingleParameters () { return SingleParameters; }
	/**
	 * These getters hand out the arrays themselves, and QueryString is not rebuilt, so changing an
	 * array later makes it disagree with getQueryString.
	 */
	public String[] getPairs () { return Pairs; }
	public String[] getPairValues () { return PairValues; }
	public String[] getSingletons () { return Singletons; }
	public String getQueryString () { return QueryString; }
}
