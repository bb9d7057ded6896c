// Stand-in for AndEngine's IParticleEmitter: where a particle system's particles start.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
