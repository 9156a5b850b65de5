/*
 * Names the values Ship.getData returns, one switch case each.
 */
package be.ralbenix;

public enum ShipParticular {
    DENSITY, DISPLACEMENT, DRAUGHT, LCF, LCB, MCT, MAXDISPLACEMENT, MINDISPLACEMENT, LIGHTSHIP, 
    LIGHTSHIP_LCF, NUMBEROFTANKS, LBPP, TRIM, DFWD, DAFT, LCG;
}
