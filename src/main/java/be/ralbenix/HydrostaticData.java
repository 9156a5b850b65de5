/*
 * Holds displacement, draught, lcf, lcb and mct in package-private fields set once by the
 * constructor.
 */
package be.ralbenix;

class HydrostaticData {

	// Fields
    float displacement;
    float draught;
    float lcf;
    float lcb;
    float mct;


    HydrostaticData(float displacement, float draught, float lcf, float lcb,
			float mct) {
		this.displacement = displacement;
		this.draught = draught;
		this.lcf = lcf;
		this.lcb = lcb;
		this.mct=mct;
	}

}
