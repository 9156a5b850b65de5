/*
 * Holds one vessel's particulars, hydrostatic table and tanks, and derives draught, trim and end
 * draughts for a cargo load. The private constructor reads three classpath resources through
 * loadShipData. A checkToLoad overload must then accept a load, which fixes displacement and cargo
 * and fills draught, LCF, LCB and MCT from the table. loadVolumes or getTrim then spread that
 * cargo over the tanks and derive LCG, trim and end draughts, which getData reads back from the
 * single shared instance.
 */
package be.ralbenix;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Ship {
    
    private float lightship;
    private float lightshipLCG;
    private float lbpp;
    private float displacement;
    /**
     * Rescaled to the current density on each accepted load, starting from the stored value rather
     * than the file value.
     */
    private float mindisplacement;
    private float maxdisplacement;
    private float maxvolume;
    private float draught;
    private float lcf;
    private float lcb;
    private float lcg;
    private float mct;
    private float trim;
    private float dfwd;
    private float daft;
    /**
     * Density of the last accepted load, starting at sea water; it is the base that checkToLoad
     * scales the limits from.
     */
    private float density = 1.025f;
    /**
     * Rows in file order; the lookups assume ascending draught and displacement.
     */
    private ArrayList<HydrostaticData> data = new ArrayList<>();
    public ArrayList<Tank> tanks = new ArrayList<>();
    public Cargo toLoad;
    
    private static Ship uniqueInstance;
        
    private Ship() {
        loadShipData(this.getClass().getResourceAsStream("/data/shipdata.dat"), 
                     this.getClass().getResourceAsStream("/data/hydrostatictables.dat"), 
                     this.getClass().getResourceAsStream("/data/tankdata.dat"));
    }
    
    /**
     * Builds the ship and reads its files on the first call only; later calls return the same
     * object, so every caller shares its state.
     */
    public static Ship getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new Ship();
        }
        return uniqueInstance;
    }
    
    /**
     * The first line must hold six semicolon-separated numbers in the order assigned below; a read
     * or parse failure prints a message, keeps the fields already set and still loads tanks and
     * hydrostatics.
     */
    public void loadShipData(InputStream givenShipStream, InputStream givenHydroStream, InputStream givenTankStream) {
        try {
            BufferedReader fin = new BufferedReader(new InputStreamReader(givenShipStream));
            String[] ss = fin.readLine().split(";");
            lbpp = Float.parseFloat(ss[0]);
            lightship = Float.parseFloat(ss[1]);
            lightshipLCG = Float.parseFloat(ss[2]);
            mindisplacement = Float.parseFloat(ss[3]);
            maxdisplacement = Float.parseFloat(ss[4]);
            maxvolume = Float.parseFloat(ss[5]);
            fin.close();
        } catch (Exception e) {
            System.out.println("Cannot read file");
        }
        loadTankData(givenTankStream);
        loadHydrostaticTable(givenHydroStream);
    }
    
    private void loadHydrostaticTable(InputStream givenHydroStream) {
        try {
            BufferedReader fin = new BufferedReader(new InputStreamReader(givenHydroStream));
            String s = null;
            String[] ss = null;
            while ((s = fin.readLine()) != null) {
                ss = s.split(";");
                // Each line needs five numeric fields; a bad line ends reading there, keeping the
                // rows already added.
                this.data.add(new HydrostaticData(Float.parseFloat(ss[0]),
                                                  Float.parseFloat(ss[1]),
                                                  Float.parseFloat(ss[2]),
                                                  Float.parseFloat(ss[3]),
                                                  Float.parseFloat(ss[4])));
            }
            fin.close();
        } catch (Exception e) {
            System.out.println("Cannot read hydro file");
        }
                
    }
    
    private void loadTankData(InputStream givenTankStream) {
        try {
            BufferedReader fin = new BufferedReader(new InputStreamReader(givenTankStream));
            Tank t = null;
            String s = null;
            String[] ss = null;
            while ((s = fin.readLine()) != null) {
                ss = s.split(";");
                // A line starting with N opens a new tank with its id and maximum volume; every
                // other line is a volume and LCG row for the latest tank, so a row before any N
                // line meets a null tank and ends reading through the catch.
                if (ss[0].equals("N")) {
                    t = new Tank(ss[1], Float.parseFloat(ss[2]));
                    tanks.add(t);
                } else {
                    t.addData(Float.parseFloat(ss[0]), Float.parseFloat(ss[1]));
                }
            }
            fin.close();
        } catch (Exception e) {
            System.out.println("Cannot read tank file");
        }      
    }
    
    /**
     * The stored limits hold for the last accepted density (sea water, 1.025, at first) and are
     * scaled to the given one; for example, 10250 at density 1.000 becomes 10000. Both bounds are
     * exclusive. On acceptance the scaled limits replace the stored ones.
     */
    public boolean checkToLoad(Cargo toLoad, float density) {
        boolean accept = false;
        float mindisp = (float) ((double) mindisplacement * ((double) density / this.density));
        float maxdisp = (float) ((double) maxdisplacement * ((double) density / this.density));
        // A rejected load changes no state.
        if (mindisp < this.lightship + toLoad.getWeight() && this.lightship + toLoad.getWeight() < maxdisp && toLoad.getVolume() < maxvolume) {
            this.displacement = lightship + toLoad.getWeight();
            this.toLoad = toLoad;
            this.mindisplacement = mindisp;
            this.maxdisplacement = maxdisp;
            // Runs after the limits are scaled because it replaces this.density, the base for the
            // next scaling.
            calculateInitial(density);
            accept = true;
        }
        return accept;
    }
    
    public boolean checkToLoad(float draught, float SG, float density) {
        boolean accept = false;
        float mindisp = (float) ((double) mindisplacement * ((double) density / this.density));
        float maxdisp = (float) ((double) maxdisplacement * ((double) density / this.density));
        // Cargo weight is the table displacement at this draught and density, less lightship; a
        // draught past the last row gives 0, so the total is 0 and fails unless the lower bound is
        // negative.
        Cargo toLoad = new Cargo(getDispAtTMD(draught, density) - lightship, SG);
        if (mindisp < this.lightship + toLoad.getWeight() && this.lightship + toLoad.getWeight() < maxdisp && toLoad.getVolume() < maxvolume) {
            this.displacement = lightship + toLoad.getWeight();
            this.toLoad = toLoad;
            this.mindisplacement = mindisp;
            this.maxdisplacement = maxdisp;
            calculateInitial(density);
            accept = true;
        }
        return accept;
    }
    
    /**
     * Returns 0 when the draught is beyond the last table row; one below the first row is extended
     * from the first two rows.
     */
    private float getDispAtTMD(float TMD, float density) {
        float dispAtTMD = 0;
        for (int i = 0; i < data.size(); i++) {
            HydrostaticData dat = data.get(i);
            if (TMD < dat.draught && i > 0) {
                HydrostaticData dat1 = data.get(i - 1);
                // Example: rows at draught 5.0 and 6.0 with 10000 and 12000; draught 5.5 gives
                // 11000, which at density 1.000 becomes about 10731.7.
                dispAtTMD = (float) (interpolate(TMD, dat1.draught, dat.draught, dat1.displacement, dat.displacement) * ((double) density / 1.025));
                break;
            } else if (TMD == dat.draught) {
                dispAtTMD = (float) ((double) dat.displacement * ((double) density / 1.025));
                break;
            }
        }
        return dispAtTMD;
    }
    
    private void calculateInitial(float density) {
        this.density = density;
        // Hydrostatic tables are for sea water (1.025), so look them up with the equivalent displacement
        float correctedDispl = (float) (displacement * (1.025 / density));
        // Takes the first row whose displacement exceeds the corrected value and interpolates from
        // the row before; a value below the first row makes get(i - 1) throw, and one above the
        // last row keeps the earlier results.
        for (int i = 0; i < this.data.size(); i++) {
            HydrostaticData data = this.data.get(i);
               if (correctedDispl < data.displacement) {
                   HydrostaticData datalow = this.data.get(i - 1);
                   this.draught = interpolate(correctedDispl, datalow.displacement, data.displacement, datalow.draught, data.draught);
                   this.lcf = interpolate(correctedDispl, datalow.displacement, data.displacement, datalow.lcf, data.lcf);
                   this.lcb = interpolate(correctedDispl, datalow.displacement, data.displacement, datalow.lcb, data.lcb);
                   // Only MCT is rescaled to the actual density; for example, 10250 at density
                   // 1.000 is looked up as 10506.25.
                   this.mct = (float) (interpolate(correctedDispl, datalow.displacement, data.displacement, datalow.mct, data.mct) * (density / 1.025));
                   break;
               } else if (correctedDispl == data.displacement) {
                   this.draught = data.draught;
                   this.lcf = data.lcf;
                   this.lcb = data.lcb;
                   this.mct = (float) (data.mct * (density / 1.025));
                   break;
               }
            }
       }
    
    /**
     * Needs an accepted load for toLoad's SG and at least one volume per tank, in tank file order.
     */
    public void loadVolumes(ArrayList<Float> volumes) {
        for (int i = 0; i < tanks.size(); i++) {
            tanks.get(i).setVolume(volumes.get(i), toLoad.getSpecificgravity());
        }
        calculateTrim();
    }
    
    private void calculateTrim() {
        float moment = 0;
        for (Tank tank : tanks) {
            moment += tank.getLCG() * tank.getCargo();
        }
        // Divides by the displacement fixed at acceptance, not by lightship plus the tank cargo
        // set here.
        this.lcg = (moment + lightship * lightshipLCG) / displacement;
        // Since dfwd is daft minus trim, a positive trim means a deeper aft draught.
        this.trim = (lcb - lcg) * displacement / mct;
        // Example: draught 6, lbpp 100, lcg -2, trim 0.5 gives daft 6 + 48 × 0.5 / 100 = 6.24 and
        // dfwd 5.74.
        this.daft = draught - (0.5f * lbpp + lcg) * (-1f * trim) / lbpp;
        this.dfwd = daft - trim;
    }
    
    /**
     * Repeats loadVolumes and calculateTrim step for step, so the two copies of the formulas must
     * agree.
     */
    public float getTrim(ArrayList<Float> volumes) {
        for (int i = 0; i < tanks.size(); i++) {
            tanks.get(i).setVolume(volumes.get(i), toLoad.getSpecificgravity());
        }  
        float moment = 0;
        for (Tank tank : tanks) {
            moment += tank.getLCG() * tank.getCargo();
        }
        this.lcg = (moment + lightship * lightshipLCG) / displacement;
        this.trim = (lcb - lcg) * displacement / mct;
        this.daft = draught - (0.5f * lbpp + lcg) * (-1f * trim) / lbpp;
        this.dfwd = daft - trim;
        return trim;
    }
    
    /**
     * Derived values are whatever the last accepted load and volume call left, 0 before them
     * except density.
     */
    public float getData(ShipParticular given) {
        float result = 0;
        switch(given) {
            case DISPLACEMENT : result = displacement; break;
            case MAXDISPLACEMENT : result = maxdisplacement; break;
            case MINDISPLACEMENT : result = mindisplacement; break;
            case LIGHTSHIP : result = lightship; break;
            case LIGHTSHIP_LCF : result = lightshipLCG; break;
            case LBPP : result = lbpp; break;
            case NUMBEROFTANKS : result = tanks.size(); break;
            case DRAUGHT : result = draught; break;
            case LCF : result = lcf; break;
            case LCB : result = lcb; break;
            case LCG : result = lcg; break;
            case MCT : result = mct; break;
            case TRIM : result = trim; break;
            case DFWD : result = dfwd; break;
            case DAFT : result = daft; break;
            case DENSITY : result = density; break;
        }
        return result;
    }
    
    /**
     * Linear, so a value outside the range extrapolates; example: 11000 between 10000 and 12000
     * with y 5 and 6 gives 5.5.
     */
    private static float interpolate(float given, float lowerX, float higherX, float lowerY, float higherY) {
        return (((given - lowerX) / (higherX - lowerX)) * (higherY - lowerY) + lowerY);
    }
}
