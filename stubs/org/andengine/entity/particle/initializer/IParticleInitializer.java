// Stand-in for AndEngine's IParticleInitializer: a setting given to each new particle.
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
