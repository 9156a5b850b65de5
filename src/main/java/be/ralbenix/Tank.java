package be.ralbenix;

import java.util.ArrayList;

/**
 * One cargo tank with its volume-to-LCG table. The table rows are appended in file order.
 */
public class Tank {
    
    private float maxvolume;
    private String tankid;
    private float specificgravity;
    private float cargo;
    private float volume;
    private float lcg;
    private ArrayList<TankData> data = new ArrayList<>();

    public Tank(String tankid, float maxVol) {
        this.tankid = tankid;
        this.maxvolume = maxVol;
    }
    
    public void addData(float vol, float LCG) {
        data.add(new TankData(vol, LCG));
    }
    
    /**
     * Cargo weight is volume × SG. The LCG is interpolated between the bracketing rows, which must
     * be in ascending volume order. A volume below the first row is extended from the first two
     * rows; one above the last row leaves the previous LCG unchanged.
     */
    public void setVolume(float vol, float SG) {
        this.volume = vol;
        this.specificgravity = SG;
        this.cargo = volume * specificgravity;
        for (int i = 0; i < data.size(); i++) {
            TankData dat = data.get(i);
            if (this.volume < dat.volume && i > 0) {
                TankData datlow = data.get(i - 1);
                this.lcg = interpolate(this.volume, datlow.volume, dat.volume, datlow.lcg, dat.lcg);
                break;
            } else if (this.volume == dat.volume) {
                this.lcg = dat.lcg;
                break;
            }
        }
    }
        
    public float getLCG() {
        return lcg;
    }

    public float getCargo() {
        return cargo;
    }
    
    public float getVolume() {
        return volume;
    }

    public String getTankid() {
        return tankid;
    }

    public float getMaxvolume() {
        return maxvolume;
    }
    
    /**
     * Linear interpolation; for example, volume 15 between rows 10 and 20 with LCG 2 and 4 gives
     * 3.
     */
    private static float interpolate(float given, float lowerX, float higherX, float lowerY, float higherY) {
        return (((given - lowerX) / (higherX - lowerX)) * (higherY - lowerY) + lowerY);
    }
}
