/*
 * One row of a tank's table: a volume and its LCG.
 */
package be.ralbenix;

class TankData {
    float volume;
    float lcg;

    TankData(float vol, float LCG) {
        this.volume = vol;
        this.lcg = LCG;
    }    
}
