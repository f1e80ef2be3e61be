/*
 * Simulates a particle emitter and draws each particle as a circle. start schedules update on the
 * shared cocos scheduler. Each update adds particles at emissionRate, moves the live ones and
 * drops those past their life, and the cocos node's draw reads the same list to paint them.
 * Particles begin at the node's origin in its own space, each value drawn from its setting plus or
 * minus its variance. The scheduler is released only once emission has stopped and the last
 * particle has died.
 */
package com.gi.touchybooksmotor.nodes;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

/**
 * A particle emitter: between start and stop (or for its duration, when not -1) it emits
 * emissionRate particles a second from its position; each flies at speed along angle, under
 * gravity and radial acceleration, spins and lives for life seconds while its colour and size
 * go from start to end. Every value may vary by its "Var" amount.
 */
public class ParticleNode extends Node {
	private static class Particle {
		float x, y, vx, vy, radial, life, age, size, spin, endSpin;
		ccColor4F start, end;
	}

	private final Random random = new Random();
	private final List<Particle> particles = new ArrayList<Particle>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * By default, a duration of -1 emits until stop, an angle of 90 degrees sends particles
	 * straight up, and 10 particles a second live 1 second each.
	 */
	private float speed = 50, speedVar, duration = -1, angle = 90, angleVar, radialAccel, radialAccelVar, life = 1, lifeVar;
	private float startSpin, startSpinVar, endSpin, endSpinVar, startSize = 8, startSizeVar, emissionRate = 10;
	private CGPoint gravity = CGPoint.zero();
	private ccColor4F startColor = new ccColor4F(1, 1, 1, 1), startColorVar = new ccColor4F(0, 0, 0, 0);
	private ccColor4F endColor = new ccColor4F(1, 1, 1, 0), endColorVar = new ccColor4F(0, 0, 0, 0);
	private boolean emitting;
	/**
	 * toEmit carries the fraction of a particle owed between frames; start does not reset it.
	 */
	private float elapsed, toEmit;

	public ParticleNode(HashMap<String, Object> data) {
		super(data);
	}

	@Override
	protected CCNode createCocosNode(HashMap<String, Object> data) {
		return new EnteringNode() {
			@Override
			protected void draw(Canvas canvas, int alpha) {
				for (Particle p : particles) {
					// t runs from 0 at birth to 1 at death, and a life of 0 or less counts as
					// already at the end, avoiding a division by zero. With start alpha 1, end
					// alpha 0, age 0.25, life 1 and node alpha 255, the particle is drawn at alpha
					// 191.
					float t = p.life <= 0 ? 1 : p.age / p.life;
					paint.setARGB((int) (alpha * mix(p.start.a, p.end.a, t)), (int) (255 * mix(p.start.r, p.end.r, t)),
							(int) (255 * mix(p.start.g, p.end.g, t)), (int) (255 * mix(p.start.b, p.end.b, t)));
					canvas.drawCircle(p.x, p.y, p.size / 2, paint);
				}
			}
		};
	}

	public void start() {
		emitting = true;
		elapsed = 0;
		// Particles from an earlier run are not cleared, so they keep flying alongside new ones.
		CCScheduler.sharedScheduler().scheduleUpdate(this, 0, false);
	}

	public void stop() {
		emitting = false;
	}

	/** One step of the emitter, called by the scheduler. */
	public void update(float dt) {
		elapsed += dt;
		if (emitting && duration != -1 && elapsed >= duration) {
			emitting = false;
		}
		if (emitting) {
			// At 10 a second and 16 ms frames, each frame adds 0.16, so a particle is emitted
			// about every seventh frame and the remainder carries over.
			toEmit += emissionRate * dt;
			for (; toEmit >= 1; toEmit--) {
				particles.add(emit());
			}
		}
		// Iterates over a copy so that dead particles can be removed from the list during the
		// loop.
		for (Particle p : new ArrayList<Particle>(particles)) {
			p.age += dt;
			// New particles are aged in the same step, so one with a life of 0 is removed before
			// it is ever drawn.
			if (p.age >= p.life) {
				particles.remove(p);
				continue;
			}
			float d = (float) Math.hypot(p.x, p.y);
			// Radial acceleration points away from the node's origin when positive and toward it
			// when negative. It is 0 at the origin itself, which is where every particle is on its
			// first step.
			float rx = d == 0 ? 0 : p.x / d * p.radial, ry = d == 0 ? 0 : p.y / d * p.radial;
			p.vx += (gravity.x + rx) * dt;
			p.vy += (gravity.y + ry) * dt;
			// Velocity is updated before position, so this step's acceleration already moves the
			// particle.
			p.x += p.vx * dt;
			p.y += p.vy * dt;
		}
		if (!emitting && particles.isEmpty()) {
			CCScheduler.sharedScheduler().unscheduleUpdate(this);
		}
	}

	private Particle emit() {
		Particle p = new Particle();
		double a = Math.toRadians(vary(angle, angleVar));
		float v = vary(speed, speedVar);
		p.vx = (float) (Math.cos(a) * v);
		p.vy = (float) (Math.sin(a) * v);
		p.radial = vary(radialAccel, radialAccelVar);
		// Life and size are floored at 0, and colour parts are clamped to 0..1 in vary.
		p.life = Math.max(0, vary(life, lifeVar));
		p.size = Math.max(0, vary(startSize, startSizeVar));
		p.spin = vary(startSpin, startSpinVar);
		p.endSpin = vary(endSpin, endSpinVar);
		p.start = vary(startColor, startColorVar);
		p.end = vary(endColor, endColorVar);
		return p;
	}

	private float vary(float value, float variance) {
		// Uniform between value minus variance and value plus variance: an angle of 90 with a
		// variance of 10 gives 80 to 100 degrees.
		return value + variance * (random.nextFloat() * 2 - 1);
	}

	private ccColor4F vary(ccColor4F c, ccColor4F v) {
		return new ccColor4F(clamp(vary(c.r, v.r)), clamp(vary(c.g, v.g)), clamp(vary(c.b, v.b)), clamp(vary(c.a, v.a)));
	}

	private static float clamp(float f) {
		return Math.max(0, Math.min(1, f));
	}

	private static float mix(float a, float b, float t) {
		return a + (b - a) * t;
	}

	public void setSpeed(Float v) { speed = v; }
	public void setSpeedVar(Float v) { speedVar = v; }
	public void setDuration(Float v) { duration = v; }
	public void setAngle(Float v) { angle = v; }
	public void setAngleVar(Float v) { angleVar = v; }
	public void setRadialAccel(Float v) { radialAccel = v; }
	public void setRadialAccelVar(Float v) { radialAccelVar = v; }
	public void setLife(Float v) { life = v; }
	public void setLifeVar(Float v) { lifeVar = v; }
	public void setStartSpin(Float v) { startSpin = v; }
	public void setStartSpinVar(Float v) { startSpinVar = v; }
	public void setEndSpin(Float v) { endSpin = v; }
	public void setEndSpinVar(Float v) { endSpinVar = v; }
	public void setStartSize(Float v) { startSize = v; }
	public void setStartSizeVar(Float v) { startSizeVar = v; }
	public void setEmissionRate(Float v) { emissionRate = v; }
	public void setGravity(CGPoint g) { gravity = g; }
	public void setStartColor(ccColor4F c) { startColor = c; }
	public void setStartColorVar(ccColor4F c) { startColorVar = c; }
	public void setEndColor(ccColor4F c) { endColor = c; }
	public void setEndColorVar(ccColor4F c) { endColorVar = c; }
}
