/*
 * Holds one cargo, whose volume is derived once in the constructor from weight and specific
 * gravity.
 */
package be.ralbenix;

public class Cargo {

	private float weight;
	private float volume;
	private float specificgravity;
	
	public Cargo(float weight, float specificgravity){
		// Example: weight 500 with specific gravity 0.8 gives volume 625.
		this.volume = weight/specificgravity;
		this.weight = weight;
		this.specificgravity = specificgravity;
	}

	public float getWeight() {
		return weight;
	}

	public float getVolume() {
		return volume;
	}

	public float getSpecificgravity() {
		return specificgravity;
	}

}
