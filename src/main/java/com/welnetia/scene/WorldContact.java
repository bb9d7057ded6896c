/*
 * Listens to Box2D contacts and plays the click sound when a body typed wall starts touching one
 * typed box. Each body's user data must be a HashMap of String to String whose type entry names
 * its kind, and isTouching matches the two types in either fixture order.
 */
package com.welnetia.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.welvezo.zombie.GameActivity;
import com.welnetia.manager.SFXManager;

import java.util.HashMap;

public class WorldContact implements ContactListener {
	
    protected final GameActivity mParent;

    public WorldContact(final GameActivity pParent) {
    	
        this.mParent = pParent;
        
    }
    
    public boolean isTouching(final Contact pContact, final String pActualA, final String pExpectedA, final String pActualB, final String pExpectedB) 
    {
        // Returns false if either type is null; otherwise the pair must match in either order,
        // box/wall or wall/box, and the contact must be touching.
        return ((pActualA != null && pActualB != null) && 
        		((pActualB.equals(pExpectedA) && pActualA.equals(pExpectedB)) || 
        				(pActualA.equals(pExpectedA) && pActualB.equals(pExpectedB)))) && pContact.isTouching();
    }
    
    public String findUserData(final HashMap<String, String> pA, final HashMap<String, String> pB, final String pKey) 
    {
        // Checks A first, so a key present on both bodies yields A's value; returns null when
        // neither has it.
        return pA.containsKey(pKey) ? pA.get(pKey) : (pB.containsKey(pKey) ? pB.get(pKey) : null);
    }
 
    @Override
    public void beginContact(final Contact pContact) 
    {
        // Unchecked casts: the user data on both bodies must be a HashMap<String, String>.
        final HashMap<String, String> valuesA = (HashMap<String, String>) pContact.getFixtureA().getBody().getUserData();
        final HashMap<String, String> valuesB = (HashMap<String, String>) pContact.getFixtureB().getBody().getUserData();
        
        if(this.isTouching(pContact, valuesA.get("type"), "wall", valuesB.get("type"), "box")) {
           // Plays at normal rate and half volume; skipped while sounds are muted.
           SFXManager.playClick(1.0f,0.5f);
        }  
        
    }
    
    /**
     * Nothing happens when a contact ends or around the solver steps.
     */
    @Override
    public void endContact(final Contact pContact) {
    	
    }
    
    @Override
    public void preSolve(final Contact pContact, final Manifold pOldManifold) {
    	
    }

    @Override
    public void postSolve(final Contact pContact, final ContactImpulse pImpulse) {
    	
    }
    
}
