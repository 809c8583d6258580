/*
 * Runs the five events of a track-and-field game on a GameCanvas, one stage at a time with three
 * attempts each, keeping results in attempts and attempts2 and a running score. paint both draws
 * and advances play, so each repaint moves the athlete, decays speed, raises the angle meter and
 * steps the flight; keyPressed and keyReleased mostly set phase, runState, pressed and speed for
 * the next paint to act on. After a result, FIRE moves state 0 to 100, which scores once and shows
 * the card in 101; FIRE there leads to 222, which resets and goes through 22 to reload images for
 * the next attempt or stage.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

final class TrackCanvas extends GameCanvas {
	/**
	 * Owner that supplies the screen size, the sound mode and player, the frame timer, the display
	 * and the gameView canvas that this canvas hands control back to.
	 */
	TrackAndField2 game;
	int width;
	int height;
	/**
	 * Running total of points. resetAttempts leaves it alone, so in mode 1 it carries across
	 * stages. State 100 adds to it and drawScore shows up to five digits of it.
	 */
	int score;
	/**
	 * Frame count during play, wrapped to 0 after 100000. Its parity makes backgroundLayer3
	 * flicker, and on every third value the run-up speed loses 2.
	 */
	int tick;
	/**
	 * Counts every unpaused paint, wrapping from 1000 back to 0. Each tenth value adds one to
	 * game.timer.count.
	 */
	int counter;
	/**
	 * Event number 1 to 5. It picks the image set, the drawing branch in paint, what key 0 does
	 * and the scoring rule, and it indexes eventNames as stage - 1.
	 */
	int stage;
	// 0 playing, 22 reload images for the next attempt, 100 add up the score, 101 scorecard, 222 advance
	int state;
	/**
	 * 0 ends play after the three attempts of one stage. 1 steps on through the stages up to 5
	 * before finishEvent runs.
	 */
	int mode;
	/**
	 * 0 shows the event-name banner until FIRE or 5 is pressed. 1 waits for a left, right, 4 or 6
	 * release, which starts the run at speed 2. 2 is the run and throw itself.
	 */
	int phase;
	/**
	 * Set from speed and meter at release. paint multiplies (throwPower plus a base that depends
	 * on the stage) by 17 to get both the scroll during flight and the thrown distance in pixels.
	 */
	int throwPower;
	/**
	 * Pixel distance of the attempt, at 17 pixels to a metre. resultMeters and resultCents are
	 * split from it.
	 */
	int throwDistance;
	/**
	 * Height of the thrown object above its start during the stage 2 and stage 4 flights. The
	 * flight table changes it each frame.
	 */
	int ballPos;
	/**
	 * Rise used in flight frames 1 to 4 of stage 3. blockPos3, blockPos2 and blockPos1 take over
	 * for the later frame ranges, and resetEvent zeroes all four.
	 */
	int randomOffset;
	int blockPos3;
	int blockPos2;
	int blockPos1;
	boolean paused;
	Random random;
	/**
	 * Darkens the sky gradient. resetEvent sets it to 50, and a fraction of it is taken off each
	 * channel.
	 */
	int colorTimer;
	/**
	 * Colour of the sky row being drawn, kept in fields while the gradient loop runs.
	 */
	int redColor;
	int greenColor;
	int blueColor;
	/**
	 * Horizontal camera offset. World items are drawn at worldX - scrollX, so raising it moves the
	 * scene left while the athlete stays at the same place on screen.
	 */
	int scrollX;
	/**
	 * Stage 5 only: extra left shift of the jump scenery and the jumper during the jump. It
	 * reaches 88 over the jump frames.
	 */
	int yOffset;
	/**
	 * Animation frame. Its range and step differ by stage and subState, and the stage 5 take-off
	 * resets it to 0.
	 */
	int frameIndex;
	/**
	 * Athlete anchor on screen, mostly drawn with anchor 33 (HCENTER | BOTTOM). resetEvent sets it
	 * for each stage, and stages 2 to 4 walk it forward one pixel a frame.
	 */
	int playerX;
	int playerY;
	/**
	 * Step of the attempt inside state 0. 0 is the run-up, and the release, flight and result
	 * steps have numbers that differ by stage. In stages 1 to 4, step 4 marks a foul.
	 */
	int subState;
	/**
	 * Run-up speed, kept between 2 and 15 once the run starts. Each left, right, 4 or 6 release
	 * adds 1 and paint makes it decay. It also sets the width of the speed bar clip.
	 */
	int speed;
	/**
	 * Frames since the last key release that added speed. Once it reaches 5, paint halves speed
	 * every frame, so speed only holds up while releases keep coming.
	 */
	int speedTimer;
	/**
	 * 0 means running, 1 means the angle meter is shown and can rise, 2 means released. Speed only
	 * changes while it is 0.
	 */
	int runState;
	/**
	 * Angle meter. It starts at 30 and climbs 2 per frame, to at most 70, while pressed is 1. A
	 * value of 50 or 52 gives the best throwPower, and the stage 5 take-off window is centred on
	 * 50.
	 */
	int meter;
	/**
	 * Key state for the meter: 1 lets it rise, 0 or 2 hold it. In stages 2 to 4 any nonzero value
	 * also stops the walk and the speed decay.
	 */
	int pressed;
	/**
	 * Distance in pixels from the athlete to the event's line at release, taken off the flight
	 * distance.
	 */
	int startX;
	/**
	 * Whole metres and the two-digit fraction of the result. The fraction is throwDistance mod 17
	 * plus a random 0 to 9, so it stays within 0 to 25.
	 */
	int resultMeters;
	int resultCents;
	/**
	 * Stage 5 only: how far backgroundLayer4 drops during a failed jump (hitState 0).
	 */
	int verticalPos;
	/**
	 * Stage 5 only: sideways push of backgroundLayer4 during a failed jump.
	 */
	int xOffset;
	/**
	 * Set to 1 when the stage 5 take-off passes the speed and meter check. At 0 the jump knocks
	 * backgroundLayer4 and the attempt is recorded as a miss.
	 */
	int hitState;
	/**
	 * Index 0 to 2 into attempts and attempts2 for the attempt in play.
	 */
	int currentAttempt;
	/**
	 * 0 while the attempt is in progress. It becomes 1 once a result or foul is written, which
	 * shows the result digits and lets FIRE or 5 move to state 100.
	 */
	int resultReady;
	/**
	 * Stage 5 count of cleared jumps, 0 to 3. State 22 turns it into the next bar height.
	 */
	int hitSubIndex;
	/**
	 * Flight frame counter. It starts at 1 from resetEvent and stops at 67 in stage 1, 34 in
	 * stages 2 and 4, and 32 in stage 3.
	 */
	int animationTimer;
	/**
	 * Stage 3 only: three landing frames, 0 to 2, played after animationTimer reaches 32 and
	 * before the result is taken.
	 */
	int animationState;
	/**
	 * scrollX at release. Flight scrolling is measured from it, so each flight frame sets scrollX
	 * outright instead of adding to it.
	 */
	int backupScrollX;
	/**
	 * Ten slots that resetEvent zeroes.
	 */
	int[] temp = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Sprite sets for the current stage. runnerImages has 13 entries in stage 1, 5 or 7 in stages
	 * 2 to 4 and 6 in stage 5, and paint indexes them with fixed numbers, so the arrays must come
	 * from the same stage that is being drawn.
	 */
	Image[] runnerImages;
	Image[] jumpImages;
	Image[] highJumpImages;
	Image backgroundLayer1;
	Image backgroundLayer2;
	Image backgroundLayer3;
	Image hitBlock;
	Image backgroundLayer0;
	Image colImage;
	Image backgroundLayer4;
	Image topPanel;
	Image bottomPanel;
	Image speedBar;
	Image meterImage;
	/**
	 * Digit images 0 to 9, indexed directly by a digit value. The small set is used for results
	 * and the big set for the meter and the score.
	 */
	Image[] smallNumberImages;
	Image[] bigNumberImages;
	Image dotImage;
	Image degreeImage;
	Image lineImage;
	Image foulImage;
	Image distanceBoard;
	/**
	 * Digits for the distance boards. Each label is drawn as digit i + 1 followed by digit 0.
	 */
	Image[] distanceDigits;
	Image markerImage;
	/**
	 * Whole metres (attempts) and two-digit fraction (attempts2) for each attempt. -1 in both
	 * marks a foul or a missed jump, and in stage 5 state 22 first writes the bar height here.
	 */
	int[] attempts = new int[] { 0, 0, 0 };
	int[] attempts2 = new int[] { 0, 0, 0 };

	/**
	 * Takes its size from the owner. super(false) leaves normal key events on, so keyPressed and
	 * keyReleased receive the keys this canvas handles.
	 */
	public TrackCanvas(TrackAndField2 game) {
		super(false);
		this.random = new Random();
		this.game = game;
		this.width = game.width;
		this.height = game.height;
	}

	/**
	 * Loads the shared images and the current stage's set, but only while state is 0. In every
	 * state it first asks gameView to release its images, and afterward it clears paused, even
	 * when loading throws an exception.
	 */
	public final void loadImages() {
		this.game.gameView.releaseImages();

		try {
			// Outside state 0 nothing is loaded here; state 22 loads the same set before play
			// resumes.
			if (this.state == 0) {
				this.smallNumberImages = new Image[10];
				this.bigNumberImages = new Image[10];

				for (int i = 0; i < this.smallNumberImages.length; ++i) {
					// Each digit image is read by index, so all ten must exist or the loop stops
					// at the first failure.
					this.smallNumberImages[i] = Image.createImage("/s" + i + ".png");
					this.bigNumberImages[i] = Image.createImage("/b" + i + ".png");
				}

				this.dotImage = Image.createImage("/dot.png");
				this.degreeImage = Image.createImage("/degree.png");
				this.foulImage = Image.createImage("/sfoul.png");
				this.lineImage = Image.createImage("/line.png");
				this.backgroundLayer1 = Image.createImage("/bg11.png");
				this.backgroundLayer2 = Image.createImage("/bg12.png");
				this.backgroundLayer3 = Image.createImage("/bg13.png");
				this.meterImage = Image.createImage("/pangle.png");
				this.topPanel = Image.createImage("/tpanel.png");
				this.speedBar = Image.createImage("/sbar.png");
				this.markerImage = Image.createImage("/dg4.png");
				// Each stage has its own sprite names and array sizes. Stage 5 uses bpanel2 and
				// the hj set instead of the distance boards.
				switch (this.stage) {
					case 1:
						this.distanceBoard = Image.createImage("/bdst.png");
						this.distanceDigits = new Image[10];

						for (int i = 0; i < this.distanceDigits.length; ++i) {
							this.distanceDigits[i] = Image.createImage("/sdst" + i + ".png");
						}

						this.bottomPanel = Image.createImage("/bpanel1.png");
						this.hitBlock = Image.createImage("/bg14.png");
						this.runnerImages = new Image[13];
						this.jumpImages = new Image[6];

						for (int i = 0; i < this.runnerImages.length; ++i) {
							this.runnerImages[i] = Image.createImage("/man1" + i + ".png");
						}

						for (int i = 0; i < this.jumpImages.length; ++i) {
							this.jumpImages[i] = Image.createImage("/ball1" + i + ".png");
						}
						break;
					case 2:
						this.distanceBoard = Image.createImage("/bdst.png");
						this.distanceDigits = new Image[10];

						for (int i = 0; i < this.distanceDigits.length; ++i) {
							this.distanceDigits[i] = Image.createImage("/sdst" + i + ".png");
						}

						this.bottomPanel = Image.createImage("/bpanel1.png");
						this.hitBlock = Image.createImage("/bg14.png");
						this.backgroundLayer0 = Image.createImage("/bg5.png");
						this.colImage = Image.createImage("/bg6.png");
						this.backgroundLayer4 = Image.createImage("/bg21.png");
						this.runnerImages = new Image[5];
						this.jumpImages = new Image[2];

						for (int i = 0; i < this.runnerImages.length; ++i) {
							this.runnerImages[i] = Image.createImage("/man2" + i + ".png");
						}

						for (int i = 0; i < this.jumpImages.length; ++i) {
							this.jumpImages[i] = Image.createImage("/ball2" + i + ".png");
						}
						break;
					case 3:
						this.distanceBoard = Image.createImage("/bdst.png");
						this.distanceDigits = new Image[10];

						for (int i = 0; i < this.distanceDigits.length; ++i) {
							this.distanceDigits[i] = Image.createImage("/sdst" + i + ".png");
						}

						this.bottomPanel = Image.createImage("/bpanel1.png");
						this.hitBlock = Image.createImage("/bg14.png");
						this.backgroundLayer0 = Image.createImage("/bg5.png");
						this.colImage = Image.createImage("/bg6.png");
						this.backgroundLayer4 = Image.createImage("/bg21.png");
						this.runnerImages = new Image[5];
						this.jumpImages = new Image[3];

						for (int i = 0; i < this.runnerImages.length; ++i) {
							this.runnerImages[i] = Image.createImage("/man3" + i + ".png");
						}

						for (int i = 0; i < this.jumpImages.length; ++i) {
							this.jumpImages[i] = Image.createImage("/ball3" + i + ".png");
						}
						break;
					case 4:
						this.distanceBoard = Image.createImage("/bdst.png");
						this.distanceDigits = new Image[10];

						for (int i = 0; i < this.distanceDigits.length; ++i) {
							this.distanceDigits[i] = Image.createImage("/sdst" + i + ".png");
						}

						this.bottomPanel = Image.createImage("/bpanel1.png");
						this.hitBlock = Image.createImage("/bg14.png");
						this.backgroundLayer0 = Image.createImage("/bg5.png");
						this.colImage = Image.createImage("/bg6.png");
						this.backgroundLayer4 = Image.createImage("/bg21.png");
						this.runnerImages = new Image[7];
						this.jumpImages = new Image[3];

						for (int i = 0; i < this.runnerImages.length; ++i) {
							this.runnerImages[i] = Image.createImage("/man4" + i + ".png");
						}

						// Stage 4 reuses the stage 3 ball images.
						for (int i = 0; i < this.jumpImages.length; ++i) {
							this.jumpImages[i] = Image.createImage("/ball3" + i + ".png");
						}
						break;
					case 5:
						this.bottomPanel = Image.createImage("/bpanel2.png");
						this.hitBlock = Image.createImage("/hjj1.png");
						this.backgroundLayer0 = Image.createImage("/hjj2.png");
						this.colImage = Image.createImage("/hjj3.png");
						this.backgroundLayer4 = Image.createImage("/hjj4.png");
						this.runnerImages = new Image[6];
						this.jumpImages = new Image[6];
						this.highJumpImages = new Image[11];

						for (int i = 0; i < this.runnerImages.length; ++i) {
							// Stage 5 reuses the first six stage 1 runner images.
							this.runnerImages[i] = Image.createImage("/man1" + i + ".png");
						}

						for (int i = 0; i < this.jumpImages.length; ++i) {
							this.jumpImages[i] = Image.createImage("/ball4" + i + ".png");
						}

						for (int i = 0; i < this.highJumpImages.length; ++i) {
							this.highJumpImages[i] = Image.createImage("/hj" + i + ".png");
						}
						break;
					default:
						break;
				}
			}
		} catch (Exception e) {
			// One failure skips everything after it in the try block. The message is printed and
			// play goes on with whatever was loaded.
			System.out.println("Error in image loading" + e);
		}

		// Cleared even after a failed load, so paint draws the game instead of the PAUSED banner.
		this.paused = false;
	}

	/**
	 * Drops every image reference it lists and sets paused, so paint shows only the PAUSED banner
	 * until loadImages clears paused again.
	 */
	public final void unloadImages() {
		try {
			this.smallNumberImages = null;
			this.bigNumberImages = null;
			this.dotImage = null;
			this.degreeImage = null;
			this.lineImage = null;
			this.backgroundLayer1 = null;
			this.backgroundLayer2 = null;
			this.backgroundLayer3 = null;
			this.bottomPanel = null;
			this.topPanel = null;
			this.speedBar = null;
			this.distanceBoard = null;
			this.distanceDigits = null;
			this.meterImage = null;
			this.backgroundLayer0 = null;
			this.colImage = null;
			this.backgroundLayer4 = null;
			this.markerImage = null;
			this.highJumpImages = null;
			this.runnerImages = null;
			this.jumpImages = null;
			this.foulImage = null;
		} catch (Exception e) {
			System.out.println("Error in image loading" + e);
		}

		this.paused = true;
	}

	/**
	 * Does the same clearing as unloadImages without pausing. It runs between attempts and before
	 * the scorecard, where state 22 or state 100 loads what is drawn next.
	 */
	private void releaseImages() {
		try {
			this.smallNumberImages = null;
			this.bigNumberImages = null;
			this.dotImage = null;
			this.degreeImage = null;
			this.lineImage = null;
			this.backgroundLayer1 = null;
			this.backgroundLayer2 = null;
			this.backgroundLayer3 = null;
			this.bottomPanel = null;
			this.topPanel = null;
			this.speedBar = null;
			this.distanceBoard = null;
			this.distanceDigits = null;
			this.meterImage = null;
			this.backgroundLayer0 = null;
			this.colImage = null;
			this.backgroundLayer4 = null;
			this.markerImage = null;
			this.highJumpImages = null;
			this.runnerImages = null;
			this.jumpImages = null;
			this.foulImage = null;
		} catch (Exception e) {
			System.out.println("Error in image loading" + e);
		}

	}

	/**
	 * The platform calls this when the canvas becomes visible; loadImages reloads the images and
	 * unpauses.
	 */
	public final void showNotify() {
		this.loadImages();
	}

	/**
	 * Each call both draws a frame and advances the game one step, so animation and speed decay
	 * run at the rate repaints arrive.
	 */
	public final void paint(Graphics graphics) {
		if (this.paused) {
			// Music is stopped only in soundMode 0, the same mode in which the unpaused branch
			// starts it again. Any failure is ignored.
			if (this.game.soundMode == 0) {
				try {
					this.game.player.stop();
				} catch (Exception e) {
				}
			}

			graphics.setColor(255, 255, 255);
			// White strip 20 px tall across the middle, with PAUSED centred on it using anchor 17
			// (TOP | HCENTER).
			graphics.fillRect(0, this.height / 2 - 10, this.width, 20);
			graphics.setColor(0, 0, 0);
			graphics.drawString("PAUSED", this.width / 2, this.height / 2 - 6, 17);
		} else {
			if (this.game.soundMode == 0) {
				try {
					this.game.player.start();
				} catch (Exception e) {
				}
			}

			// counter runs from 0 to 1000. Every tenth call adds one to game.timer.count, so that
			// timer advances once per ten painted frames.
			this.counter = this.counter >= 1000 ? 0 : this.counter + 1;
			if (this.counter % 10 == 0) {
				this.game.timer.count++;
			}

			graphics.setColor(0, 0, 0);
			// Clears the frame to black before the current state draws.
			graphics.fillRect(0, 0, 250, 320);
			switch (this.state) {
				case 0:
					// tick counts only frames of play, so the flicker and decay rhythms pause on
					// the scorecard.
					this.tick = this.tick >= 100000 ? 0 : this.tick + 1;

					// sky gradient
					for (int row = 0; row < 155; ++row) {
						// With colorTimer at 50, row 0 gets (92, 154, 200). If any channel of a
						// row falls outside 1 to 254, setColor is skipped and the row keeps the
						// previous row's colour.
						this.redColor = 100 + row - this.colorTimer / 6;
						this.greenColor = 170 + row / 3 - this.colorTimer / 3;
						this.blueColor = 225 + row / 5 - this.colorTimer / 2;
						if (this.redColor > 0 && this.redColor < 255 && this.greenColor > 0 && this.greenColor < 255 && this.blueColor > 0 && this.blueColor < 255) {
							graphics.setColor(this.redColor, this.greenColor, this.blueColor);
						}

						// Each row is drawn as two lines, at y = 2*row - 1 and y = 2*row, so 155
						// rows cover the top 309 pixels.
						graphics.drawLine(0, row * 2 - 1, this.width, row * 2 - 1);
						graphics.drawLine(0, row * 2, this.width, row * 2);
					}

					switch (this.stage) {
						case 1:
							for (int i = 0; i < 15; ++i) {
								// Background tiles are one screen wide and sit at world x = width
								// * i. Only tiles within one width of the screen are drawn, out of
								// the 15 that make up the track.
								if (this.width * i - this.scrollX >= -this.width && this.width * i - this.scrollX <= this.width) {
									graphics.drawImage(this.backgroundLayer1, this.width * i - this.scrollX, 76, 20);
									// backgroundLayer3 is drawn only on even ticks, so it flickers
									// at half the frame rate.
									if (this.tick % 2 == 0) {
										graphics.drawImage(this.backgroundLayer3, this.width * i - this.scrollX, 93, 20);
									}

									graphics.drawImage(this.backgroundLayer2, this.width * i - this.scrollX, 181, 20);
									// The line image sits at world x 860, the same x that the
									// run-up treats as the foul line.
									graphics.drawImage(this.lineImage, 860 - this.scrollX, 234, 20);
									graphics.drawImage(this.lineImage, 860 - this.scrollX, 256, 20);
								}
							}

							// The hitBlock tiles start at world x 880, just past the line.
							for (int i = 0; i < 10; ++i) {
								if (this.width * i - this.scrollX + 880 >= -this.width && this.width * i - this.scrollX + 880 <= this.width) {
									graphics.drawImage(this.hitBlock, this.width * i - this.scrollX + 880, 232, 20);
								}
							}

							for (int i = 0; i < 9; ++i) {
								// Markers sit every 176 px from x 1056. Each label is digit i + 1
								// followed by digit 0, so labels run 10 to 90, and the bound of 9
								// keeps distanceDigits[i + 1] within its 10 entries.
								if (176 * i - this.scrollX - 20 + 1056 >= -this.width && 176 * i - this.scrollX - 20 + 1056 <= this.width) {
									graphics.drawImage(this.distanceBoard, 176 * i - this.scrollX - 20 + 1056, 190, 20);
									graphics.drawImage(this.distanceDigits[i + 1], i * 176 - this.scrollX + 10 - 20 + 1056, 195, 20);
									graphics.drawImage(this.distanceDigits[0], i * 176 - this.scrollX + 10 + 5 - 20 + 1056, 195, 20);
								}
							}

							// Stage 1 steps: 0 is the run-up, 1 the release (one frame), 2 the
							// 67-frame flight and 4 a foul. Stage 1 has no step 3.
							switch (this.subState) {
								case 0:
									switch (this.phase) {
										case 0:
										case 1:
											// Standing pose, built from layered sprites placed
											// using runnerImages[2]'s size around the body anchor
											// (HCENTER | BOTTOM at playerX, playerY).
											graphics.drawImage(this.runnerImages[8], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 + 22, this.playerY - this.runnerImages[2].getHeight() - this.runnerImages[6].getHeight() + 1 + 36, 20);
											graphics.drawImage(this.runnerImages[2], this.playerX, this.playerY, 33);
											graphics.drawImage(this.runnerImages[6], this.playerX - this.runnerImages[2].getWidth() / 2 - 1, this.playerY - this.runnerImages[2].getHeight() - this.runnerImages[6].getHeight() + 1, 20);
											graphics.drawImage(this.jumpImages[2], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 + 11 + 20, this.playerY - this.runnerImages[2].getHeight() - this.runnerImages[6].getHeight() + 1 + 5 + 3, 17);
											graphics.drawImage(this.runnerImages[10], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 + 11, this.playerY - this.runnerImages[2].getHeight() - this.runnerImages[6].getHeight() + 1 + 5, 20);
											break;
										case 2:
											// Six run frames, one per paint.
											this.frameIndex = this.frameIndex >= 5 ? 0 : this.frameIndex + 1;
											// Decay trace: with no key release for five frames,
											// speed 15 halves every frame, going 15, 7, 3, 2. On
											// every third tick a further 2 comes off while it is
											// above 2. Speed never falls below 2 here.
											if (this.runState == 0) {
												if (this.speedTimer < 5) {
													++this.speedTimer;
												} else {
													this.speed /= 2;
													if (this.speed < 2) {
														this.speed = 2;
													}
												}

												if (this.tick % 3 == 0 && this.speed > 2) {
													this.speed -= 2;
													if (this.speed < 2) {
														this.speed = 2;
													}
												}

												// The meter opens when the front edge of
												// runnerImages[6] reaches world x 500. Pressing 0
												// then lets it rise.
												if (this.playerX + this.runnerImages[6].getWidth() >= 500 - this.scrollX) {
													this.runState = 1;
												}
											}

											// Reaching world x 860 before releasing is a foul
											// (subState 4). Otherwise the world scrolls by speed,
											// at least 2 pixels a frame.
											if (this.playerX >= 860 - this.scrollX) {
												this.subState = 4;
											} else {
												if (this.speed < 2) {
													this.speed = 2;
												}

												this.scrollX += this.speed;
											}

											// Each run frame shifts the body and its parts by a
											// few pixels so the layers stay joined as the body
											// sprite changes.
											switch (this.frameIndex) {
												case 0:
													graphics.drawImage(this.runnerImages[9], this.playerX - this.runnerImages[0].getWidth() / 2 + 18 + 22, this.playerY - 6 - this.runnerImages[0].getHeight() - this.runnerImages[6].getHeight() + 2 + 27, 20);
													graphics.drawImage(this.runnerImages[0], this.playerX, this.playerY - 6, 33);
													graphics.drawImage(this.runnerImages[6], this.playerX - this.runnerImages[0].getWidth() / 2 + 18, this.playerY - 6 - this.runnerImages[0].getHeight() - this.runnerImages[6].getHeight() + 2, 20);
													graphics.drawImage(this.jumpImages[2], this.playerX - this.runnerImages[0].getWidth() / 2 + 18 + 11 + 20, this.playerY - 6 - this.runnerImages[0].getHeight() - this.runnerImages[6].getHeight() + 2 + 5 + 3, 17);
													graphics.drawImage(this.runnerImages[10], this.playerX - this.runnerImages[0].getWidth() / 2 + 18 + 11, this.playerY - 6 - this.runnerImages[0].getHeight() - this.runnerImages[6].getHeight() + 2 + 5, 20);
													break;
												case 1:
													graphics.drawImage(this.runnerImages[8], this.playerX - this.runnerImages[1].getWidth() / 2 + 8 + 22, this.playerY - this.runnerImages[1].getHeight() - this.runnerImages[6].getHeight() + 2 + 36, 20);
													graphics.drawImage(this.runnerImages[1], this.playerX, this.playerY, 33);
													graphics.drawImage(this.runnerImages[6], this.playerX - this.runnerImages[1].getWidth() / 2 + 8, this.playerY - this.runnerImages[1].getHeight() - this.runnerImages[6].getHeight() + 2, 20);
													graphics.drawImage(this.jumpImages[2], this.playerX - this.runnerImages[1].getWidth() / 2 + 8 + 11 + 20, this.playerY - this.runnerImages[1].getHeight() - this.runnerImages[6].getHeight() + 2 + 5 + 3, 17);
													graphics.drawImage(this.runnerImages[10], this.playerX - this.runnerImages[1].getWidth() / 2 + 8 + 11, this.playerY - this.runnerImages[1].getHeight() - this.runnerImages[6].getHeight() + 2 + 5, 20);
													break;
												case 2:
													graphics.drawImage(this.runnerImages[8], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 + 22, this.playerY - this.runnerImages[2].getHeight() - this.runnerImages[6].getHeight() + 1 + 36, 20);
													graphics.drawImage(this.runnerImages[2], this.playerX, this.playerY, 33);
													graphics.drawImage(this.runnerImages[6], this.playerX - this.runnerImages[2].getWidth() / 2 - 1, this.playerY - this.runnerImages[2].getHeight() - this.runnerImages[6].getHeight() + 1, 20);
													graphics.drawImage(this.jumpImages[2], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 + 11 + 20, this.playerY - this.runnerImages[2].getHeight() - this.runnerImages[6].getHeight() + 1 + 5 + 3, 17);
													graphics.drawImage(this.runnerImages[10], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 + 11, this.playerY - this.runnerImages[2].getHeight() - this.runnerImages[6].getHeight() + 1 + 5, 20);
													break;
												case 3:
													graphics.drawImage(this.runnerImages[7], this.playerX - this.runnerImages[3].getWidth() / 2 + 14, this.playerY - 4 - this.runnerImages[3].getHeight() - this.runnerImages[6].getHeight() + 1 + 27, 20);
													graphics.drawImage(this.runnerImages[3], this.playerX, this.playerY - 4, 33);
													graphics.drawImage(this.runnerImages[6], this.playerX - this.runnerImages[3].getWidth() / 2 + 14, this.playerY - 4 - this.runnerImages[3].getHeight() - this.runnerImages[6].getHeight() + 1, 20);
													graphics.drawImage(this.jumpImages[2], this.playerX - this.runnerImages[3].getWidth() / 2 + 14 + 11 + 20, this.playerY - 4 - this.runnerImages[3].getHeight() - this.runnerImages[6].getHeight() + 1 + 5 + 3, 17);
													graphics.drawImage(this.runnerImages[10], this.playerX - this.runnerImages[3].getWidth() / 2 + 14 + 11, this.playerY - 4 - this.runnerImages[3].getHeight() - this.runnerImages[6].getHeight() + 1 + 5, 20);
													break;
												case 4:
													graphics.drawImage(this.runnerImages[8], this.playerX - this.runnerImages[4].getWidth() / 2 + 5 + 22, this.playerY - 2 - this.runnerImages[4].getHeight() - this.runnerImages[6].getHeight() + 1 + 36, 20);
													graphics.drawImage(this.runnerImages[4], this.playerX, this.playerY - 2, 33);
													graphics.drawImage(this.runnerImages[6], this.playerX - this.runnerImages[4].getWidth() / 2 + 5, this.playerY - 2 - this.runnerImages[4].getHeight() - this.runnerImages[6].getHeight() + 1, 20);
													graphics.drawImage(this.jumpImages[2], this.playerX - this.runnerImages[4].getWidth() / 2 + 5 + 11 + 20, this.playerY - 2 - this.runnerImages[4].getHeight() - this.runnerImages[6].getHeight() + 1 + 5 + 3, 17);
													graphics.drawImage(this.runnerImages[10], this.playerX - this.runnerImages[4].getWidth() / 2 + 5 + 11, this.playerY - 2 - this.runnerImages[4].getHeight() - this.runnerImages[6].getHeight() + 1 + 5, 20);
													break;
												case 5:
													graphics.drawImage(this.runnerImages[8], this.playerX - this.runnerImages[5].getWidth() / 2 - 1 + 22, this.playerY - this.runnerImages[5].getHeight() - this.runnerImages[6].getHeight() + 2 + 36, 20);
													graphics.drawImage(this.runnerImages[5], this.playerX, this.playerY, 33);
													graphics.drawImage(this.runnerImages[6], this.playerX - this.runnerImages[5].getWidth() / 2 - 1, this.playerY - this.runnerImages[5].getHeight() - this.runnerImages[6].getHeight() + 2, 20);
													graphics.drawImage(this.jumpImages[2], this.playerX - this.runnerImages[5].getWidth() / 2 - 1 + 11 + 20, this.playerY - this.runnerImages[5].getHeight() - this.runnerImages[6].getHeight() + 2 + 5 + 3, 17);
													graphics.drawImage(this.runnerImages[10], this.playerX - this.runnerImages[5].getWidth() / 2 - 1 + 11, this.playerY - this.runnerImages[5].getHeight() - this.runnerImages[6].getHeight() + 2 + 5, 20);
													break;
												default:
													break;
											}
											break;
										default:
											break;
									}
									break;
								case 1:
									// Release frame. It records startX, the gap to the 860 line,
									// and the scroll at release for the flight to measure from,
									// then the flight starts on the next paint.
									graphics.drawImage(this.runnerImages[11], this.playerX, this.playerY, 33);
									graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[11].getWidth() / 2, this.playerY - this.runnerImages[11].getHeight() - 11, 17);
									// Example: with playerX 60 and scrollX 780, the line is at
									// screen x 80, so startX is 20.
									this.startX = Math.abs(this.playerX - (860 - this.scrollX));
									this.backupScrollX = this.scrollX;
									this.subState = 2;
									break;
								case 2:
									// Flight moves the camera by d = (throwPower + 60) * 17 *
									// animationTimer / 67 from backupScrollX and draws
									// runnerImages[12] d pixels further left, so it stays fixed in
									// the world. With throwPower 10, d reaches 1190 at frame 67
									// and is 603 at frame 34.
									graphics.drawImage(this.runnerImages[12], this.playerX - (this.throwPower + 60) * 17 * this.animationTimer / 67, this.playerY, 36);
									this.scrollX = this.backupScrollX + (this.throwPower + 60) * 17 * this.animationTimer / 67;
									// The object stays at a fixed screen x while the camera moves.
									// Each pair of frames picks a sprite and a height; the height
									// rises to 65 pixels around frames 31 to 34 and falls back,
									// and frame 67 adds jumpImages[5].
									switch (this.animationTimer) {
										case 1:
										case 2:
											graphics.drawImage(this.jumpImages[0], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 5, 17);
											break;
										case 3:
										case 4:
											graphics.drawImage(this.jumpImages[0], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 10, 17);
											break;
										case 5:
										case 6:
											graphics.drawImage(this.jumpImages[0], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15, 17);
											break;
										case 7:
										case 8:
											graphics.drawImage(this.jumpImages[0], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 20, 17);
											break;
										case 9:
										case 10:
											graphics.drawImage(this.jumpImages[0], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 25, 17);
											break;
										case 11:
										case 12:
											graphics.drawImage(this.jumpImages[0], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 30, 17);
											break;
										case 13:
										case 14:
											graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 30, 17);
											break;
										case 15:
										case 16:
											graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 35, 17);
											break;
										case 17:
										case 18:
											graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 40, 17);
											break;
										case 19:
										case 20:
											graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 45, 17);
											break;
										case 21:
										case 22:
											graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 50, 17);
											break;
										case 23:
										case 24:
											graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 55, 17);
											break;
										case 25:
										case 26:
											graphics.drawImage(this.jumpImages[2], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 55, 17);
											break;
										case 27:
										case 28:
											graphics.drawImage(this.jumpImages[2], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 60, 17);
											break;
										case 29:
										case 30:
											graphics.drawImage(this.jumpImages[2], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 60, 17);
											break;
										case 31:
										case 32:
											graphics.drawImage(this.jumpImages[2], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 65, 17);
											break;
										case 33:
										case 34:
											graphics.drawImage(this.jumpImages[2], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 65, 17);
											break;
										case 35:
										case 36:
											graphics.drawImage(this.jumpImages[2], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 60, 17);
											break;
										case 37:
										case 38:
											graphics.drawImage(this.jumpImages[2], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 55, 17);
											break;
										case 39:
										case 40:
											graphics.drawImage(this.jumpImages[2], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 50, 17);
											break;
										case 41:
										case 42:
											graphics.drawImage(this.jumpImages[2], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 45, 17);
											break;
										case 43:
										case 44:
											graphics.drawImage(this.jumpImages[2], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15 - 25, 17);
											break;
										case 45:
										case 46:
											graphics.drawImage(this.jumpImages[3], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15 - 25, 17);
											break;
										case 47:
										case 48:
											graphics.drawImage(this.jumpImages[3], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15 - 20, 17);
											break;
										case 49:
										case 50:
											graphics.drawImage(this.jumpImages[3], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15 - 15, 17);
											break;
										case 51:
										case 52:
											graphics.drawImage(this.jumpImages[3], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15 - 10, 17);
											break;
										case 53:
										case 54:
											graphics.drawImage(this.jumpImages[3], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15 - 5, 17);
											break;
										case 55:
										case 56:
											graphics.drawImage(this.jumpImages[3], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15, 17);
											break;
										case 57:
										case 58:
											graphics.drawImage(this.jumpImages[4], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15, 17);
											break;
										case 59:
										case 60:
											graphics.drawImage(this.jumpImages[4], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15 + 5, 17);
											break;
										case 61:
										case 62:
											graphics.drawImage(this.jumpImages[4], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15 + 10, 17);
											break;
										case 63:
										case 64:
											graphics.drawImage(this.jumpImages[4], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15 + 15, 17);
											break;
										case 65:
										case 66:
											graphics.drawImage(this.jumpImages[4], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15 + 20, 17);
											break;
										case 67:
											graphics.drawImage(this.jumpImages[4], this.width / 2, this.playerY - this.runnerImages[11].getHeight() - 11 - 15 + 25, 17);
											graphics.drawImage(this.jumpImages[5], this.width / 2 - this.jumpImages[4].getWidth() / 2 + 96, this.playerY - this.runnerImages[11].getHeight() - 11 - 15 + 25 + 68, 20);
											break;
										default:
											break;
									}

									// After frame 67 the result is taken once; setting resultReady
									// to 1 stops it from being taken again.
									if (this.animationTimer < 67) {
										++this.animationTimer;
									} else if (this.resultReady == 0) {
										if (this.throwDistance == 0) {
											// Trace: throwPower 10, startX 20 and a 10 px wide
											// jumpImages[4] give |1190 - 20 + 5| = 1175 px. That
											// is 69 m, since 69 * 17 = 1173, and the fraction is 2
											// plus a random 0 to 9.
											this.throwDistance = Math.abs((this.throwPower + 60) * 17 - this.startX + this.jumpImages[4].getWidth() / 2);
										}

										// Each value is computed only while it is still 0, so a
										// value already set stays in place.
										if (this.resultMeters == 0) {
											this.resultMeters = this.throwDistance / 17;
										}

										if (this.resultCents == 0) {
											this.resultCents = this.throwDistance - this.throwDistance / 17 * 17 + Math.abs(this.random.nextInt() % 10);
										}

										this.attempts[this.currentAttempt] = this.resultMeters;
										this.attempts2[this.currentAttempt] = this.resultCents;
										this.resultReady = 1;
									}
									break;
								case 4:
									// Foul: this step writes -1 to both slots on every frame and
									// shows markerImage centred on screen with anchor 3 (HCENTER |
									// VCENTER).
									this.attempts[this.currentAttempt] = -1;
									this.attempts2[this.currentAttempt] = -1;
									this.resultReady = 1;
									graphics.drawImage(this.runnerImages[8], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 + 22, this.playerY - this.runnerImages[2].getHeight() - this.runnerImages[6].getHeight() + 1 + 36, 20);
									graphics.drawImage(this.runnerImages[2], this.playerX, this.playerY, 33);
									graphics.drawImage(this.runnerImages[6], this.playerX - this.runnerImages[2].getWidth() / 2 - 1, this.playerY - this.runnerImages[2].getHeight() - this.runnerImages[6].getHeight() + 1, 20);
									graphics.drawImage(this.jumpImages[2], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 + 11 + 20, this.playerY - this.runnerImages[2].getHeight() - this.runnerImages[6].getHeight() + 1 + 5 - 3, 17);
									graphics.drawImage(this.runnerImages[10], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 + 11, this.playerY - this.runnerImages[2].getHeight() - this.runnerImages[6].getHeight() + 1 + 5, 20);
									graphics.drawImage(this.markerImage, this.width / 2, this.height / 2, 3);
									break;
								default:
									break;
							}
							break;
						case 2:
							// In stages 2 to 4, hitBlock is tiled with the other layers across the
							// whole track.
							for (int i = 0; i < 15; ++i) {
								if (this.width * i - this.scrollX >= -this.width && this.width * i - this.scrollX <= this.width) {
									graphics.drawImage(this.backgroundLayer1, this.width * i - this.scrollX, 76, 20);
									if (this.tick % 2 == 0) {
										graphics.drawImage(this.backgroundLayer3, this.width * i - this.scrollX, 93, 20);
									}

									graphics.drawImage(this.backgroundLayer2, this.width * i - this.scrollX, 181, 20);
									graphics.drawImage(this.hitBlock, this.width * i - this.scrollX, 232, 20);
								}
							}

							// Distance boards 176 px apart start at world x 259, which is 176 past
							// the x 83 line used for startX. Labels run from 10 to 90 as in stage
							// 1.
							for (int i = 0; i < 9; ++i) {
								if (176 * i - this.scrollX + 73 >= -this.width && 176 * i - this.scrollX + 73 <= this.width) {
									graphics.drawImage(this.distanceBoard, 176 * i - this.scrollX + 83 + 176, 190, 20);
									graphics.drawImage(this.distanceDigits[i + 1], i * 176 - this.scrollX + 10 + 83 + 176, 195, 20);
									graphics.drawImage(this.distanceDigits[0], i * 176 - this.scrollX + 10 + 5 + 83 + 176, 195, 20);
								}
							}

							// These two pieces scroll from world x 0 with the camera. colImage is
							// drawn after the athlete further down, so it lies over him.
							graphics.drawImage(this.backgroundLayer4, 0 - this.scrollX, 242, 20);
							graphics.drawImage(this.backgroundLayer0, 0 - this.scrollX, 172, 20);
							// Steps in stages 2 to 4: 0 is the run-up, 1 the wind-up frames, 2 the
							// release (one frame), 3 the flight and 4 a foul.
							switch (this.subState) {
								case 0:
									switch (this.phase) {
										case 0:
										case 1:
											graphics.drawImage(this.runnerImages[0], this.playerX, this.playerY, 33);
											break;
										case 2:
											// The athlete walks one pixel a frame, and speed
											// decays, only until the first press of 0. Walking
											// past x 55 without pressing is a foul. The world does
											// not scroll during this run-up.
											if (this.runState == 0 && this.pressed == 0) {
												if (this.speedTimer < 5) {
													++this.speedTimer;
												} else {
													this.speed /= 2;
													if (this.speed < 2) {
														this.speed = 2;
													}
												}

												if (this.tick % 3 == 0 && this.speed > 2) {
													this.speed -= 2;
													if (this.speed < 2) {
														this.speed = 2;
													}
												}

												if (this.playerX <= 55) {
													++this.playerX;
												} else {
													this.subState = 4;
												}

												// Four run frames, 0 to 3.
												this.frameIndex = this.frameIndex >= 3 ? 0 : this.frameIndex + 1;
											}

											graphics.drawImage(this.runnerImages[this.frameIndex], this.playerX, this.playerY, 33);
											break;
										default:
											break;
									}
									break;
								case 1:
									// The wind-up continues the run cycle from where it stopped
									// until it wraps to 0. From frame 2 it shows 3, then 0, then
									// moves to the release; from frame 0 it moves to the release
									// at once.
									if (this.frameIndex > 0) {
										if (this.frameIndex < 3) {
											++this.frameIndex;
										} else {
											this.frameIndex = 0;
										}
									} else {
										this.subState = 2;
									}

									graphics.drawImage(this.runnerImages[this.frameIndex], this.playerX, this.playerY, 33);
									break;
								case 2:
									graphics.drawImage(this.runnerImages[4], this.playerX - this.scrollX, this.playerY, 33);
									graphics.drawImage(this.jumpImages[0], 80, 195, 33);
									// startX is the gap from the athlete to the line at world x
									// 83. scrollX is still 0 in this stage, so with playerX 50 it
									// is 33.
									this.startX = Math.abs(this.playerX - (83 - this.scrollX));
									this.backupScrollX = this.scrollX;
									this.subState = 3;
									break;
								case 3:
									// 34-frame flight covering (throwPower + 40) * 17 px;
									// throwPower 10 gives 850.
									graphics.drawImage(this.runnerImages[4], this.playerX - (this.throwPower + 40) * 17 * this.animationTimer / 34, this.playerY, 36);
									this.scrollX = this.backupScrollX + (this.throwPower + 40) * 17 * this.animationTimer / 34;
									if (this.animationTimer < 34) {
										// Height table: +5 for frames 1 to 8, +1 for frames 9 to
										// 14, then -5 each frame up to frame 33. That ends at -49,
										// below the start, so the landed object is drawn at y 239.
										graphics.drawImage(this.jumpImages[0], 80, 190 - this.ballPos, 17);
										if (this.animationTimer >= 1 && this.animationTimer <= 8) {
											this.ballPos += 5;
										} else if (this.animationTimer >= 9 && this.animationTimer <= 14) {
											++this.ballPos;
										} else if (this.animationTimer >= 15 && this.animationTimer <= 18) {
											this.ballPos -= 5;
										} else if (this.animationTimer >= 19 && this.animationTimer <= 33) {
											this.ballPos -= 5;
										}
									} else {
										graphics.drawImage(this.jumpImages[0], 80, 190 - this.ballPos, 17);
										graphics.drawImage(this.jumpImages[1], 80 - this.jumpImages[0].getWidth() / 2 + 1, 190 - this.ballPos + 4, 20);
									}

									if (this.animationTimer < 34) {
										++this.animationTimer;
									} else if (this.resultReady == 0) {
										if (this.throwDistance == 0) {
											// Trace: throwPower 10 and startX 33 give |850 - 33| =
											// 817 px. That is 48 m (816) with a fraction of 1 plus
											// a random 0 to 9, and state 100 then adds (48 - 40) *
											// 100 plus the fraction.
											this.throwDistance = Math.abs((this.throwPower + 40) * 17 - this.startX);
										}

										if (this.resultMeters == 0) {
											this.resultMeters = this.throwDistance / 17;
										}

										if (this.resultCents == 0) {
											this.resultCents = this.throwDistance - this.throwDistance / 17 * 17 + Math.abs(this.random.nextInt() % 10);
										}

										this.attempts[this.currentAttempt] = this.resultMeters;
										this.attempts2[this.currentAttempt] = this.resultCents;
										this.resultReady = 1;
									}
									break;
								case 4:
									// Foul after walking past x 55: both slots get -1 and
									// markerImage is shown centred.
									this.attempts[this.currentAttempt] = -1;
									this.attempts2[this.currentAttempt] = -1;
									this.resultReady = 1;
									graphics.drawImage(this.runnerImages[0], this.playerX, this.playerY, 33);
									graphics.drawImage(this.markerImage, this.width / 2, this.height / 2, 3);
									break;
								default:
									break;
							}

							// Drawn after the athlete so that it sits in front of him.
							graphics.drawImage(this.colImage, 0 - this.scrollX, 177, 20);
							break;
						case 3:
							for (int i = 0; i < 15; ++i) {
								if (this.width * i - this.scrollX >= -this.width && this.width * i - this.scrollX <= this.width) {
									graphics.drawImage(this.backgroundLayer1, this.width * i - this.scrollX, 76, 20);
									if (this.tick % 2 == 0) {
										graphics.drawImage(this.backgroundLayer3, this.width * i - this.scrollX, 93, 20);
									}

									graphics.drawImage(this.backgroundLayer2, this.width * i - this.scrollX, 181, 20);
									graphics.drawImage(this.hitBlock, this.width * i - this.scrollX, 232, 20);
								}
							}

							// Stage 3 boards start at world x 296.
							for (int i = 0; i < 9; ++i) {
								if (176 * i - this.scrollX + 73 >= -this.width && 176 * i - this.scrollX + 73 <= this.width) {
									graphics.drawImage(this.distanceBoard, 176 * i - this.scrollX + 120 + 176, 190, 20);
									graphics.drawImage(this.distanceDigits[i + 1], i * 176 - this.scrollX + 10 + 120 + 176, 195, 20);
									graphics.drawImage(this.distanceDigits[0], i * 176 - this.scrollX + 10 + 5 + 120 + 176, 195, 20);
								}
							}

							graphics.drawImage(this.backgroundLayer4, 0 - this.scrollX, 242, 20);
							graphics.drawImage(this.backgroundLayer0, 0 - this.scrollX, 172, 20);
							switch (this.subState) {
								case 0:
									switch (this.phase) {
										case 0:
										case 1:
											// Standing pose: the body plus a column of four
											// jumpImages[1] pieces and a jumpImages[0] end, placed
											// from runnerImages[0]'s size.
											graphics.drawImage(this.runnerImages[0], this.playerX, this.playerY, 33);
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 31, this.playerY - this.runnerImages[0].getHeight() + 46, 20);
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 31, this.playerY - this.runnerImages[0].getHeight() + 46 + 3, 20);
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 31, this.playerY - this.runnerImages[0].getHeight() + 46 + 6, 20);
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 31, this.playerY - this.runnerImages[0].getHeight() + 46 + 9, 20);
											graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[0].getWidth() / 2 + 31 - 5, this.playerY - this.runnerImages[0].getHeight() + 46 + 9 + 2, 20);
											break;
										case 2:
											// Stage 3 walk limit is x 65, and the run cycles
											// through three frames, 0 to 2.
											if (this.runState == 0 && this.pressed == 0) {
												if (this.speedTimer < 5) {
													++this.speedTimer;
												} else {
													this.speed /= 2;
													if (this.speed < 2) {
														this.speed = 2;
													}
												}

												if (this.tick % 3 == 0 && this.speed > 2) {
													this.speed -= 2;
													if (this.speed < 2) {
														this.speed = 2;
													}
												}

												if (this.playerX <= 65) {
													++this.playerX;
												} else {
													this.subState = 4;
												}

												this.frameIndex = this.frameIndex >= 2 ? 0 : this.frameIndex + 1;
											}

											graphics.drawImage(this.runnerImages[this.frameIndex], this.playerX, this.playerY, 33);
											// Frames 0, 2 and 3 redraw the pieces at offsets that
											// match the body. Frame 1 has no case, so only the
											// body is drawn for it.
											switch (this.frameIndex) {
												case 0:
													graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 31, this.playerY - this.runnerImages[0].getHeight() + 46, 20);
													graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 31 + 3, this.playerY - this.runnerImages[0].getHeight() + 46 + 1, 20);
													graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 31 + 6, this.playerY - this.runnerImages[0].getHeight() + 46 + 2, 20);
													graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 31 + 9, this.playerY - this.runnerImages[0].getHeight() + 46 + 3, 20);
													graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[0].getWidth() / 2 + 31 + 9 + 2, this.playerY - this.runnerImages[0].getHeight() + 46 + 3, 20);
													break;
												case 2:
													graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[2].getWidth() / 2 - 1, this.playerY - this.runnerImages[2].getHeight() + 26, 20);
													graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 - 3, this.playerY - this.runnerImages[2].getHeight() + 26 - 1, 20);
													graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 - 6, this.playerY - this.runnerImages[2].getHeight() + 26 - 2, 20);
													graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 - 9, this.playerY - this.runnerImages[2].getHeight() + 26 - 3, 20);
													graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 - 9 - 13, this.playerY - this.runnerImages[2].getHeight() + 26 - 3 - 7, 20);
													break;
												case 3:
													graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[3].getWidth() / 2 + 7, this.playerY - this.runnerImages[3].getHeight() + 10, 20);
													graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[3].getWidth() / 2 + 7 - 1, this.playerY - this.runnerImages[3].getHeight() + 10 - 3, 20);
													graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[3].getWidth() / 2 + 7 - 2, this.playerY - this.runnerImages[3].getHeight() + 10 - 6, 20);
													graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[3].getWidth() / 2 + 7 - 3, this.playerY - this.runnerImages[3].getHeight() + 10 - 9, 20);
													graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[3].getWidth() / 2 + 7 - 3 - 8, this.playerY - this.runnerImages[3].getHeight() + 10 - 9 - 12, 20);
													break;
												default:
													break;
											}
											break;
										default:
											break;
									}
									break;
								case 1:
									// The wind-up counts frameIndex up to 4, drawing each runner
									// frame, then moves to the release. From frame 1 it shows 2,
									// 3, 4 and 4 again.
									if (this.frameIndex < 4) {
										++this.frameIndex;
									} else {
										this.subState = 2;
									}

									graphics.drawImage(this.runnerImages[this.frameIndex], this.playerX, this.playerY, 33);
									switch (this.frameIndex) {
										case 0:
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 24, this.playerY - this.runnerImages[0].getHeight() + 36, 20);
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 24 + 3, this.playerY - this.runnerImages[0].getHeight() + 36 + 1, 20);
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 24 + 6, this.playerY - this.runnerImages[0].getHeight() + 36 + 2, 20);
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 24 + 9, this.playerY - this.runnerImages[0].getHeight() + 36 + 3, 20);
											graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[0].getWidth() / 2 + 24 + 12, this.playerY - this.runnerImages[0].getHeight() + 37, 20);
											break;
										case 2:
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[2].getWidth() / 2 - 2, this.playerY - this.runnerImages[2].getHeight() + 22, 20);
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[2].getWidth() / 2 - 2 - 3, this.playerY - this.runnerImages[2].getHeight() + 22 - 1, 20);
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[2].getWidth() / 2 - 2 - 6, this.playerY - this.runnerImages[2].getHeight() + 22 - 2, 20);
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[2].getWidth() / 2 - 2 - 9, this.playerY - this.runnerImages[2].getHeight() + 22 - 3, 20);
											graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[2].getWidth() / 2 - 2 - 9 - 10, this.playerY - this.runnerImages[2].getHeight() + 14, 20);
											break;
										case 3:
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[3].getWidth() / 2 + 4, this.playerY - this.runnerImages[3].getHeight() + 8, 20);
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[3].getWidth() / 2 + 4 - 1, this.playerY - this.runnerImages[3].getHeight() + 8 - 3, 20);
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[3].getWidth() / 2 + 4 - 2, this.playerY - this.runnerImages[3].getHeight() + 8 - 6, 20);
											graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[3].getWidth() / 2 + 4 - 3, this.playerY - this.runnerImages[3].getHeight() + 8 - 9, 20);
											graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[3].getWidth() / 2 - 4, this.playerY - this.runnerImages[3].getHeight() - 11, 20);
											break;
										default:
											break;
									}
									break;
								case 2:
									// Release frame: the pieces are drawn around mid-screen, and
									// startX is measured to the x 83 line as in stage 2.
									graphics.drawImage(this.runnerImages[4], this.playerX - this.scrollX, this.playerY, 33);
									graphics.drawImage(this.jumpImages[1], this.width / 2 - 9, this.playerY - this.runnerImages[4].getHeight() + 5, 20);
									graphics.drawImage(this.jumpImages[1], this.width / 2 - 6, this.playerY - this.runnerImages[4].getHeight() + 4, 20);
									graphics.drawImage(this.jumpImages[1], this.width / 2 - 3, this.playerY - this.runnerImages[4].getHeight() + 3, 20);
									graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[4].getHeight() + 2, 20);
									graphics.drawImage(this.jumpImages[1], this.width / 2 + 3, this.playerY - this.runnerImages[4].getHeight() + 1, 20);
									graphics.drawImage(this.jumpImages[1], this.width / 2 + 6, this.playerY - this.runnerImages[4].getHeight(), 20);
									graphics.drawImage(this.jumpImages[0], this.width / 2 + 9, this.playerY - this.runnerImages[4].getHeight() - 5, 20);
									this.startX = Math.abs(this.playerX - (83 - this.scrollX));
									this.backupScrollX = this.scrollX;
									this.subState = 3;
									break;
								case 3:
									// 32-frame flight over (throwPower + 50) * 17 px, followed by
									// three landing frames.
									graphics.drawImage(this.runnerImages[4], this.playerX - (this.throwPower + 50) * 17 * this.animationTimer / 32, this.playerY, 36);
									this.scrollX = this.backupScrollX + (this.throwPower + 50) * 17 * this.animationTimer / 32;
									// The height comes from four running offsets, each used in one
									// frame range: frames 1 to 4, 5 to 10, 11 to 24 and 25 to 31.
									// The first two ranges move the pieces up 5 a frame, and the
									// last two bring them back down.
									if (this.animationTimer >= 1 && this.animationTimer <= 4) {
										graphics.drawImage(this.jumpImages[1], this.width / 2 - 9, this.playerY - this.runnerImages[4].getHeight() - this.randomOffset, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 - 6, this.playerY - this.runnerImages[4].getHeight() - 1 - this.randomOffset, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 - 3, this.playerY - this.runnerImages[4].getHeight() - 2 - this.randomOffset, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[4].getHeight() - 3 - this.randomOffset, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 + 3, this.playerY - this.runnerImages[4].getHeight() - 4 - this.randomOffset, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 + 6, this.playerY - this.runnerImages[4].getHeight() - 5 - this.randomOffset, 20);
										graphics.drawImage(this.jumpImages[0], this.width / 2 + 9, this.playerY - this.runnerImages[4].getHeight() - 10 - this.randomOffset, 20);
										this.randomOffset += 5;
									} else if (this.animationTimer >= 5 && this.animationTimer <= 10) {
										graphics.drawImage(this.jumpImages[1], this.width / 2 - 9, this.playerY - this.runnerImages[4].getHeight() - 3 - 20 - this.blockPos3, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 - 6, this.playerY - this.runnerImages[4].getHeight() - 4 - 20 - this.blockPos3, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 - 3, this.playerY - this.runnerImages[4].getHeight() - 5 - 20 - this.blockPos3, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[4].getHeight() - 6 - 20 - this.blockPos3, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 + 3, this.playerY - this.runnerImages[4].getHeight() - 6 - 20 - this.blockPos3, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 + 6, this.playerY - this.runnerImages[4].getHeight() - 6 - 20 - this.blockPos3, 20);
										graphics.drawImage(this.jumpImages[0], this.width / 2 + 9, this.playerY - this.runnerImages[4].getHeight() - 10 - 20 - this.blockPos3, 20);
										this.blockPos3 += 5;
									} else if (this.animationTimer >= 11 && this.animationTimer <= 24) {
										graphics.drawImage(this.jumpImages[1], this.width / 2 - 9, this.playerY - this.runnerImages[4].getHeight() - 10 - 45 + this.blockPos2, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 - 6, this.playerY - this.runnerImages[4].getHeight() - 10 - 45 + this.blockPos2, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 - 3, this.playerY - this.runnerImages[4].getHeight() - 10 - 45 + this.blockPos2, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[4].getHeight() - 9 - 45 + this.blockPos2, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 + 3, this.playerY - this.runnerImages[4].getHeight() - 8 - 45 + this.blockPos2, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 + 6, this.playerY - this.runnerImages[4].getHeight() - 7 - 45 + this.blockPos2, 20);
										graphics.drawImage(this.jumpImages[0], this.width / 2 + 9, this.playerY - this.runnerImages[4].getHeight() - 10 - 45 + this.blockPos2, 20);
										// On frame 11 the offset is still 0, so the descent starts
										// from the base height.
										if (this.animationTimer > 11) {
											this.blockPos2 += 5;
										}
									} else if (this.animationTimer >= 25 && this.animationTimer <= 31) {
										graphics.drawImage(this.jumpImages[1], this.width / 2 - 9, this.playerY - this.runnerImages[4].getHeight() + 10 - 3 + this.blockPos1, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 - 6, this.playerY - this.runnerImages[4].getHeight() + 10 - 2 + this.blockPos1, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 - 3, this.playerY - this.runnerImages[4].getHeight() + 10 - 1 + this.blockPos1, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[4].getHeight() + 10 + this.blockPos1, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 + 3, this.playerY - this.runnerImages[4].getHeight() + 10 + 1 + this.blockPos1, 20);
										graphics.drawImage(this.jumpImages[1], this.width / 2 + 6, this.playerY - this.runnerImages[4].getHeight() + 10 + 2 + this.blockPos1, 20);
										graphics.drawImage(this.jumpImages[0], this.width / 2 + 9, this.playerY - this.runnerImages[4].getHeight() + 10 + this.blockPos1, 20);
										this.blockPos1 += 5;
									} else if (this.animationTimer == 32) {
										switch (this.animationState) {
											case 0:
												graphics.drawImage(this.jumpImages[1], this.width / 2 - 6, this.playerY - this.runnerImages[4].getHeight() + 47 + 6, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2 - 4, this.playerY - this.runnerImages[4].getHeight() + 47 + 5, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2 - 2, this.playerY - this.runnerImages[4].getHeight() + 47 + 5, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[4].getHeight() + 47 + 6, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2 + 2, this.playerY - this.runnerImages[4].getHeight() + 47 + 4, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2 + 4, this.playerY - this.runnerImages[4].getHeight() + 47 + 5, 20);
												graphics.drawImage(this.jumpImages[0], this.width / 2 + 6, this.playerY - this.runnerImages[4].getHeight() + 47, 20);
												break;
											case 1:
												graphics.drawImage(this.jumpImages[1], this.width / 2 - 6, this.playerY - this.runnerImages[4].getHeight() + 47 + 3, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2 - 4, this.playerY - this.runnerImages[4].getHeight() + 47 + 1, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2 - 2, this.playerY - this.runnerImages[4].getHeight() + 47 - 1, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[4].getHeight() + 47 - 2, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2 + 2, this.playerY - this.runnerImages[4].getHeight() + 47, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2 + 4, this.playerY - this.runnerImages[4].getHeight() + 47 + 2, 20);
												graphics.drawImage(this.jumpImages[0], this.width / 2 + 6, this.playerY - this.runnerImages[4].getHeight() + 47, 20);
												break;
											case 2:
												graphics.drawImage(this.jumpImages[2], this.width / 2 + 6 - 1, this.playerY - this.runnerImages[4].getHeight() + 47 + 8, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2 - 6, this.playerY - this.runnerImages[4].getHeight() + 47 + 7, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2 - 4, this.playerY - this.runnerImages[4].getHeight() + 47 + 7, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2 - 2, this.playerY - this.runnerImages[4].getHeight() + 47 + 7, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2, this.playerY - this.runnerImages[4].getHeight() + 47 + 7, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2 + 2, this.playerY - this.runnerImages[4].getHeight() + 47 + 6, 20);
												graphics.drawImage(this.jumpImages[1], this.width / 2 + 4, this.playerY - this.runnerImages[4].getHeight() + 47 + 5, 20);
												graphics.drawImage(this.jumpImages[0], this.width / 2 + 6, this.playerY - this.runnerImages[4].getHeight() + 47, 20);
												break;
											default:
												break;
										}
									}

									// After frame 32, animationState steps from 0 to 2 over three
									// paints before the result. Only stage 3 has these extra
									// landing frames.
									if (this.animationTimer < 32) {
										++this.animationTimer;
									} else if (this.animationState < 2) {
										++this.animationState;
									} else if (this.resultReady == 0) {
										if (this.throwDistance == 0) {
											// Trace: throwPower 10 and startX 48 give |1020 - 48|
											// = 972 px. That is 57 m (969) with a fraction of 3
											// plus a random 0 to 9, and state 100 adds (57 - 50) *
											// 100 plus the fraction.
											this.throwDistance = Math.abs((this.throwPower + 50) * 17 - this.startX);
										}

										if (this.resultMeters == 0) {
											this.resultMeters = this.throwDistance / 17;
										}

										if (this.resultCents == 0) {
											this.resultCents = this.throwDistance - this.throwDistance / 17 * 17 + Math.abs(this.random.nextInt() % 10);
										}

										this.attempts[this.currentAttempt] = this.resultMeters;
										this.attempts2[this.currentAttempt] = this.resultCents;
										this.resultReady = 1;
									}
									break;
								case 4:
									// Foul after walking past x 65: both slots get -1 and the
									// standing pose is drawn with markerImage centred.
									this.attempts[this.currentAttempt] = -1;
									this.attempts2[this.currentAttempt] = -1;
									this.resultReady = 1;
									graphics.drawImage(this.runnerImages[0], this.playerX, this.playerY, 33);
									graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 25, this.playerY - this.runnerImages[0].getHeight() + 36, 20);
									graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 25 + 1, this.playerY - this.runnerImages[0].getHeight() + 36 + 3, 20);
									graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 25 + 1, this.playerY - this.runnerImages[0].getHeight() + 36 + 6, 20);
									graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 25 + 1, this.playerY - this.runnerImages[0].getHeight() + 36 + 9, 20);
									graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[0].getWidth() / 2 + 22, this.playerY - this.runnerImages[0].getHeight() + 36 + 9 + 3, 20);
									graphics.drawImage(this.markerImage, this.width / 2, this.height / 2, 3);
									break;
								default:
									break;
							}

							graphics.drawImage(this.colImage, 0 - this.scrollX, 177, 20);
							break;
						case 4:
							for (int i = 0; i < 15; ++i) {
								if (this.width * i - this.scrollX >= -this.width && this.width * i - this.scrollX <= this.width) {
									graphics.drawImage(this.backgroundLayer1, this.width * i - this.scrollX, 76, 20);
									if (this.tick % 2 == 0) {
										graphics.drawImage(this.backgroundLayer3, this.width * i - this.scrollX, 93, 20);
									}

									graphics.drawImage(this.backgroundLayer2, this.width * i - this.scrollX, 181, 20);
									graphics.drawImage(this.hitBlock, this.width * i - this.scrollX, 232, 20);
								}
							}

							for (int i = 0; i < 9; ++i) {
								if (176 * i - this.scrollX + 73 >= -this.width && 176 * i - this.scrollX + 73 <= this.width) {
									// Stage 4 boards start at world x 266.
									graphics.drawImage(this.distanceBoard, 176 * i - this.scrollX + 90 + 176, 190, 20);
									graphics.drawImage(this.distanceDigits[i + 1], i * 176 - this.scrollX + 10 + 90 + 176, 195, 20);
									graphics.drawImage(this.distanceDigits[0], i * 176 - this.scrollX + 10 + 5 + 90 + 176, 195, 20);
								}
							}

							graphics.drawImage(this.backgroundLayer4, 0 - this.scrollX, 242, 20);
							graphics.drawImage(this.backgroundLayer0, 0 - this.scrollX, 172, 20);
							switch (this.subState) {
								case 0:
									switch (this.phase) {
										case 0:
										case 1:
											graphics.drawImage(this.runnerImages[0], this.playerX, this.playerY, 33);
											break;
										case 2:
											// Walk limit is x 68. The run frame alternates between
											// 1 and 2 on every second tick, so frame 0 shows only
											// before the first step.
											if (this.runState == 0 && this.pressed == 0) {
												if (this.speedTimer < 5) {
													++this.speedTimer;
												} else {
													this.speed /= 2;
													if (this.speed < 2) {
														this.speed = 2;
													}
												}

												if (this.tick % 3 == 0 && this.speed > 2) {
													this.speed -= 2;
													if (this.speed < 2) {
														this.speed = 2;
													}
												}

												if (this.playerX <= 68) {
													++this.playerX;
												} else {
													this.subState = 4;
												}

												if (this.tick % 2 == 0) {
													this.frameIndex = this.frameIndex >= 2 ? 1 : this.frameIndex + 1;
												}
											}

											// Run frame n shows runnerImages[n + 1]. Frame 2 is
											// raised 5 px while running and drawn level once
											// runState is 1.
											switch (this.frameIndex) {
												case 0:
													graphics.drawImage(this.runnerImages[1], this.playerX, this.playerY, 33);
													break;
												case 1:
													graphics.drawImage(this.runnerImages[2], this.playerX, this.playerY, 33);
													break;
												case 2:
													switch (this.runState) {
														case 0:
															graphics.drawImage(this.runnerImages[3], this.playerX, this.playerY - 5, 33);
															break;
														case 1:
															graphics.drawImage(this.runnerImages[3], this.playerX, this.playerY, 33);
															break;
														default:
															break;
													}
													break;
												default:
													break;
											}
											break;
										default:
											break;
									}
									break;
								case 1:
									// The wind-up counts frameIndex up to 6, the last of the seven
									// runner images, then moves to the release.
									if (this.frameIndex < 6) {
										++this.frameIndex;
									} else {
										this.subState = 2;
									}

									graphics.drawImage(this.runnerImages[this.frameIndex], this.playerX, this.playerY, 33);
									break;
								case 2:
									graphics.drawImage(this.runnerImages[6], this.playerX - this.scrollX, this.playerY, 33);
									graphics.drawImage(this.jumpImages[0], this.playerX - this.scrollX + this.runnerImages[6].getWidth() / 2, 185, 20);
									this.startX = Math.abs(this.playerX - (83 - this.scrollX));
									this.backupScrollX = this.scrollX;
									this.subState = 3;
									break;
								case 3:
									// Stage 4 adds no base to the flight: the scroll covers
									// throwPower * 17 px over 34 frames, for example 340 for
									// throwPower 20.
									this.scrollX = this.backupScrollX + this.throwPower * 17 * this.animationTimer / 34;
									graphics.drawImage(this.runnerImages[6], this.playerX - this.throwPower * 17 * this.animationTimer / 34, this.playerY, 33);
									if (this.animationTimer < 34) {
										// Height table: +5 for frames 1 to 8, +1 for frames 9 to
										// 13, then -5 from frame 14 to frame 33, ending 55 px
										// below the start. During flight the object is drawn from
										// y 180, and the landed pair from y 190.
										graphics.drawImage(this.jumpImages[0], 88, 180 - this.ballPos, 17);
										if (this.animationTimer >= 1 && this.animationTimer <= 8) {
											this.ballPos += 5;
										} else if (this.animationTimer >= 9 && this.animationTimer <= 13) {
											++this.ballPos;
										} else if (this.animationTimer >= 14 && this.animationTimer <= 18) {
											this.ballPos -= 5;
										} else if (this.animationTimer >= 19 && this.animationTimer <= 33) {
											this.ballPos -= 5;
										}
									} else {
										graphics.drawImage(this.jumpImages[2], 89 - this.jumpImages[0].getWidth() / 2, 190 - this.ballPos + 11, 20);
										graphics.drawImage(this.jumpImages[0], 88, 190 - this.ballPos, 17);
									}

									if (this.animationTimer < 34) {
										++this.animationTimer;
									} else if (this.resultReady == 0) {
										if (this.throwDistance == 0) {
											// Trace: throwPower 20 and startX 40 give 300 px. That
											// is 17 m (289) with a fraction of 11 plus a random 0
											// to 9, and state 100 adds 1700 plus the fraction with
											// no base taken off.
											this.throwDistance = Math.abs(this.throwPower * 17 - this.startX);
										}

										if (this.resultMeters == 0) {
											this.resultMeters = this.throwDistance / 17;
										}

										if (this.resultCents == 0) {
											this.resultCents = this.throwDistance - this.throwDistance / 17 * 17 + Math.abs(this.random.nextInt() % 10);
										}

										this.attempts[this.currentAttempt] = this.resultMeters;
										this.attempts2[this.currentAttempt] = this.resultCents;
										this.resultReady = 1;
									}
									break;
								case 4:
									// Foul after walking past x 68: both slots get -1 and
									// markerImage is shown centred.
									this.attempts[this.currentAttempt] = -1;
									this.attempts2[this.currentAttempt] = -1;
									this.resultReady = 1;
									graphics.drawImage(this.runnerImages[0], this.playerX, this.playerY, 33);
									graphics.drawImage(this.markerImage, this.width / 2, this.height / 2, 3);
									break;
								default:
									break;
							}

							graphics.drawImage(this.colImage, 0 - this.scrollX, 177, 20);
							break;
						case 5:
							// Stage 5 tiles the three background layers without hitBlock.
							for (int i = 0; i < 15; ++i) {
								if (this.width * i - this.scrollX >= -this.width && this.width * i - this.scrollX <= this.width) {
									graphics.drawImage(this.backgroundLayer1, this.width * i - this.scrollX, 76, 20);
									if (this.tick % 2 == 0) {
										graphics.drawImage(this.backgroundLayer3, this.width * i - this.scrollX, 93, 20);
									}

									graphics.drawImage(this.backgroundLayer2, this.width * i - this.scrollX, 181, 20);
								}
							}

							// The jump scenery is fixed in the world between about x 974 and x
							// 1020 and is also shifted left by yOffset. backgroundLayer4 moves
							// further by xOffset and verticalPos on a failed jump.
							graphics.drawImage(this.hitBlock, 965 - this.scrollX - this.yOffset + 20, 224, 20);
							graphics.drawImage(this.backgroundLayer0, 954 - this.scrollX - this.yOffset + 20, 95, 20);
							graphics.drawImage(this.backgroundLayer4, 962 - this.scrollX + this.xOffset - this.yOffset + 20, 105 + this.verticalPos, 20);
							// Stage 5 steps: 0 is the run-up, 1 the take-off check (one frame),
							// and 2 the jump frames 0 to 11 followed by the result.
							switch (this.subState) {
								case 0:
									switch (this.phase) {
										case 0:
										case 1:
											// Standing pose, with the highJumpImages[0] and
											// jumpImages[0] pieces stacked above the body.
											graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 + 4, this.playerY - this.runnerImages[2].getHeight() - this.highJumpImages[0].getHeight() + 1 - 54, 20);
											graphics.drawImage(this.highJumpImages[0], this.playerX - this.runnerImages[2].getWidth() / 2 - 1, this.playerY - this.runnerImages[2].getHeight() - this.highJumpImages[0].getHeight() + 1, 20);
											graphics.drawImage(this.runnerImages[2], this.playerX, this.playerY, 33);
											break;
										case 2:
											// frameIndex cycles 0..5 every frame. Before the meter
											// opens, the jumpImages[0] and highJumpImages[0] pair is
											// drawn; after it opens, jumpImages[1] and
											// highJumpImages[1].
											this.frameIndex = this.frameIndex >= 5 ? 0 : this.frameIndex + 1;
											// The meter opens at world x 500 and starts rising at
											// once because pressed becomes 1. From then on speed
											// no longer changes, since both decay and key
											// increments need runState 0.
											if (this.runState == 0) {
												if (this.speedTimer < 5) {
													++this.speedTimer;
												} else {
													this.speed /= 2;
													if (this.speed < 2) {
														this.speed = 2;
													}
												}

												if (this.tick % 3 == 0 && this.speed > 2) {
													this.speed -= 2;
													if (this.speed < 2) {
														this.speed = 2;
													}
												}

												if (this.playerX >= 500 - this.scrollX) {
													this.runState = 1;
													this.pressed = 1;
												}

												// frameIndex picks the body pose, and the two upper
												// pieces are placed from that pose's size and
												// vertical offset.
												switch (this.frameIndex) {
													case 0:
														graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[0].getWidth() / 2 + 18 + 4, this.playerY - 5 - this.runnerImages[0].getHeight() - this.highJumpImages[0].getHeight() + 1 - 54, 20);
														graphics.drawImage(this.highJumpImages[0], this.playerX - this.runnerImages[0].getWidth() / 2 + 18, this.playerY - 5 - this.runnerImages[0].getHeight() - this.highJumpImages[0].getHeight() + 1, 20);
														graphics.drawImage(this.runnerImages[0], this.playerX, this.playerY - 5, 33);
														break;
													case 1:
														graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[1].getWidth() / 2 + 8 + 4, this.playerY - this.runnerImages[1].getHeight() - this.highJumpImages[0].getHeight() + 1 - 51, 20);
														graphics.drawImage(this.highJumpImages[0], this.playerX - this.runnerImages[1].getWidth() / 2 + 8, this.playerY - this.runnerImages[1].getHeight() - this.highJumpImages[0].getHeight() + 1, 20);
														graphics.drawImage(this.runnerImages[1], this.playerX, this.playerY, 33);
														break;
													case 2:
														graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[2].getWidth() / 2 - 1 + 4, this.playerY - this.runnerImages[2].getHeight() - this.highJumpImages[0].getHeight() + 1 - 54, 20);
														graphics.drawImage(this.highJumpImages[0], this.playerX - this.runnerImages[2].getWidth() / 2 - 1, this.playerY - this.runnerImages[2].getHeight() - this.highJumpImages[0].getHeight() + 1, 20);
														graphics.drawImage(this.runnerImages[2], this.playerX, this.playerY, 33);
														break;
													case 3:
														graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[3].getWidth() / 2 + 15 + 4, this.playerY - 4 - this.runnerImages[3].getHeight() - this.highJumpImages[0].getHeight() + 1 - 54, 20);
														graphics.drawImage(this.highJumpImages[0], this.playerX - this.runnerImages[3].getWidth() / 2 + 15, this.playerY - 4 - this.runnerImages[3].getHeight() - this.highJumpImages[0].getHeight() + 1, 20);
														graphics.drawImage(this.runnerImages[3], this.playerX, this.playerY - 4, 33);
														break;
													case 4:
														graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[4].getWidth() / 2 + 6 + 4, this.playerY - 2 - this.runnerImages[4].getHeight() - this.highJumpImages[0].getHeight() + 1 - 54, 20);
														graphics.drawImage(this.highJumpImages[0], this.playerX - this.runnerImages[4].getWidth() / 2 + 6, this.playerY - 2 - this.runnerImages[4].getHeight() - this.highJumpImages[0].getHeight() + 1, 20);
														graphics.drawImage(this.runnerImages[4], this.playerX, this.playerY - 2, 33);
														break;
													case 5:
														graphics.drawImage(this.jumpImages[0], this.playerX - this.runnerImages[5].getWidth() / 2 - 1 + 4, this.playerY - this.runnerImages[5].getHeight() - this.highJumpImages[0].getHeight() - 54, 20);
														graphics.drawImage(this.highJumpImages[0], this.playerX - this.runnerImages[5].getWidth() / 2 - 1, this.playerY - this.runnerImages[5].getHeight() - this.highJumpImages[0].getHeight(), 20);
														graphics.drawImage(this.runnerImages[5], this.playerX, this.playerY, 33);
														break;
													default:
														break;
												}
											} else {
												switch (this.frameIndex) {
													case 0:
														graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 17 - 15, this.playerY - 5 - this.runnerImages[0].getHeight() - this.highJumpImages[1].getHeight() + 1 + 27, 20);
														graphics.drawImage(this.highJumpImages[1], this.playerX - this.runnerImages[0].getWidth() / 2 + 17, this.playerY - 5 - this.runnerImages[0].getHeight() - this.highJumpImages[1].getHeight() + 1, 20);
														graphics.drawImage(this.runnerImages[0], this.playerX, this.playerY - 5, 33);
														break;
													case 1:
														graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[1].getWidth() / 2 + 7 - 15, this.playerY - this.runnerImages[1].getHeight() - this.highJumpImages[1].getHeight() + 1 + 27, 20);
														graphics.drawImage(this.highJumpImages[1], this.playerX - this.runnerImages[1].getWidth() / 2 + 7, this.playerY - this.runnerImages[1].getHeight() - this.highJumpImages[1].getHeight() + 1, 20);
														graphics.drawImage(this.runnerImages[1], this.playerX, this.playerY, 33);
														break;
													case 2:
														graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[2].getWidth() / 2 - 2 - 15, this.playerY - this.runnerImages[2].getHeight() - this.highJumpImages[1].getHeight() + 1 + 27, 20);
														graphics.drawImage(this.highJumpImages[1], this.playerX - this.runnerImages[2].getWidth() / 2 - 2, this.playerY - this.runnerImages[2].getHeight() - this.highJumpImages[1].getHeight() + 1, 20);
														graphics.drawImage(this.runnerImages[2], this.playerX, this.playerY, 33);
														break;
													case 3:
														graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[3].getWidth() / 2 + 14 - 15, this.playerY - 4 - this.runnerImages[3].getHeight() - this.highJumpImages[1].getHeight() + 1 + 27, 20);
														graphics.drawImage(this.highJumpImages[1], this.playerX - this.runnerImages[3].getWidth() / 2 + 14, this.playerY - 4 - this.runnerImages[3].getHeight() - this.highJumpImages[1].getHeight() + 1, 20);
														graphics.drawImage(this.runnerImages[3], this.playerX, this.playerY - 4, 33);
														break;
													case 4:
														graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[4].getWidth() / 2 + 5 - 15, this.playerY - 2 - this.runnerImages[4].getHeight() - this.highJumpImages[1].getHeight() + 27, 20);
														graphics.drawImage(this.highJumpImages[1], this.playerX - this.runnerImages[4].getWidth() / 2 + 5, this.playerY - 2 - this.runnerImages[4].getHeight() - this.highJumpImages[1].getHeight(), 20);
														graphics.drawImage(this.runnerImages[4], this.playerX, this.playerY - 2, 33);
														break;
													case 5:
														graphics.drawImage(this.jumpImages[1], this.playerX - this.runnerImages[5].getWidth() / 2 - 1 - 15, this.playerY - this.runnerImages[5].getHeight() - this.highJumpImages[1].getHeight() + 27, 20);
														graphics.drawImage(this.highJumpImages[1], this.playerX - this.runnerImages[5].getWidth() / 2 - 1, this.playerY - this.runnerImages[5].getHeight() - this.highJumpImages[1].getHeight(), 20);
														graphics.drawImage(this.runnerImages[5], this.playerX, this.playerY, 33);
														break;
													default:
														break;
												}
											}

											// Take-off happens when the athlete reaches world x
											// 850; with playerX at 30 that is at scrollX 820.
											if (this.playerX >= 850 - this.scrollX) {
												this.subState = 1;
											} else {
												if (this.speed < 2) {
													this.speed = 2;
												}

												this.scrollX += this.speed;
											}
											break;
										default:
											break;
									}
									break;
								case 1:
									// take-off counts only with enough run-up speed and an angle close to 50
									switch (this.currentAttempt) {
										// The window tightens with each attempt: speed 8 and meter
										// 40 to 60, then speed 10 and 44 to 56, then speed 12 and
										// 48 to 52. The meter moves in steps of 2 from 30, so the
										// last window only accepts 48, 50 or 52.
										case 0:
											if (this.speed >= 8 && Math.abs(this.meter - 50) <= 10) {
												this.hitState = 1;
											}
											break;
										case 1:
											if (this.speed >= 10 && Math.abs(this.meter - 50) <= 6) {
												this.hitState = 1;
											}
											break;
										case 2:
											if (this.speed >= 12 && Math.abs(this.meter - 50) <= 2) {
												this.hitState = 1;
											}
											break;
										default:
											break;
									}

									// Take-off pose. It is drawn for a single frame because the
									// step moves straight to 2.
									graphics.drawImage(this.jumpImages[2], this.playerX - this.highJumpImages[2].getWidth() / 2, this.playerY - 2 - this.highJumpImages[2].getHeight() - 2, 20);
									graphics.drawImage(this.highJumpImages[2], this.playerX, this.playerY - 2, 33);
									// frameIndex restarts for the jump, and runState 2 hides the
									// meter.
									this.frameIndex = 0;
									this.runState = 2;
									this.subState = 2;
									break;
								case 2:
									// Jump frames 0 to 11. Frames 8 to 11 use anchor 17 (TOP |
									// HCENTER), shifted right by half of highJumpImages[9]'s
									// width.
									switch (this.frameIndex) {
										case 0:
										case 1:
											graphics.drawImage(this.jumpImages[3], this.playerX - this.highJumpImages[2].getWidth() / 2 - this.yOffset + 85 - 6, 157, 20);
											graphics.drawImage(this.highJumpImages[3], this.playerX - this.highJumpImages[2].getWidth() / 2 + 85 - this.yOffset, 158, 20);
											break;
										case 2:
										case 3:
											graphics.drawImage(this.jumpImages[4], this.playerX - this.highJumpImages[2].getWidth() / 2 + 85 + 27 - this.yOffset, 124, 20);
											graphics.drawImage(this.highJumpImages[4], this.playerX - this.highJumpImages[2].getWidth() / 2 + 85 + 27 - this.yOffset, 60, 20);
											break;
										case 4:
											graphics.drawImage(this.jumpImages[5], this.playerX - this.highJumpImages[2].getWidth() / 2 + 85 + 27 - this.yOffset + 20, 124, 20);
											graphics.drawImage(this.highJumpImages[5], this.playerX - this.highJumpImages[2].getWidth() / 2 + 85 + 27 - this.yOffset + 55, 70, 20);
											break;
										case 5:
											graphics.drawImage(this.highJumpImages[6], this.playerX - this.highJumpImages[2].getWidth() / 2 + 85 + 27 - this.yOffset + 55 + 21, 105, 20);
											break;
										case 6:
											graphics.drawImage(this.highJumpImages[7], this.playerX - this.highJumpImages[2].getWidth() / 2 + 85 + 27 - this.yOffset + 55 + 21 + 12, 115, 20);
											break;
										case 7:
											graphics.drawImage(this.highJumpImages[9], this.playerX - this.highJumpImages[2].getWidth() / 2 + 85 + 27 - this.yOffset + 55 + 21 + 12 + 10, 170, 20);
											break;
										case 8:
										case 11:
											graphics.drawImage(this.highJumpImages[10], this.playerX - this.highJumpImages[2].getWidth() / 2 + this.highJumpImages[9].getWidth() / 2 + 85 + 27 - this.yOffset + 55 + 21 + 12 + 10, 215, 17);
											break;
										case 9:
											graphics.drawImage(this.highJumpImages[8], this.playerX - this.highJumpImages[2].getWidth() / 2 + this.highJumpImages[9].getWidth() / 2 + 85 + 27 - this.yOffset + 55 + 21 + 12 + 10, 155, 17);
											break;
										case 10:
											graphics.drawImage(this.highJumpImages[9], this.playerX - this.highJumpImages[2].getWidth() / 2 + this.highJumpImages[9].getWidth() / 2 + 85 + 27 - this.yOffset + 55 + 21 + 12 + 10, 180, 17);
											break;
										default:
											break;
									}

									// Frames advance on even ticks only, so the twelve frames take
									// about 24 paints. yOffset grows by 44 at frame 0 and by 22 at
									// frames 2 and 4, 88 in all. On a miss, frames 6 to 8 push
									// backgroundLayer4 3 right and 40 down each, frame 9 lifts it
									// 50 and frame 10 drops it 50, ending 9 right and 120 down.
									if (this.frameIndex < 11) {
										if (this.tick % 2 == 0) {
											switch (this.frameIndex) {
												case 0:
													this.yOffset += 44;
													break;
												case 2:
												case 4:
													this.yOffset += 22;
													break;
												case 6:
												case 7:
												case 8:
													if (this.hitState == 0) {
														this.xOffset += 3;
														this.verticalPos += 40;
													}
													break;
												case 9:
													if (this.hitState == 0) {
														this.verticalPos -= 50;
													}
													break;
												case 10:
													if (this.hitState == 0) {
														this.verticalPos += 50;
													}
													break;
												default:
													break;
											}

											++this.frameIndex;
										}
									} else if (this.resultReady == 0) {
										// Runs once, on the first frame after the jump. A miss
										// (hitState 0) overwrites this attempt's bar height
										// with -1. drawAttempts shows -1 as the foul image, and
										// state 100 skips it. A clear advances hitSubIndex, which
										// state 22 turns into the next bar height. The steps below
										// keep hitSubIndex at or below currentAttempt + 1.
										this.resultReady = 1;
										if (this.hitState == 0) {
											this.attempts[this.currentAttempt] = -1;
											this.attempts2[this.currentAttempt] = -1;
										} else {
											// Trace: clearing attempts 0 and 1 gives hitSubIndex 1
											// and then 2, so state 22 sets attempt 2 to 6.15.
											// Missing attempt 0 but clearing attempt 1 gives 1, so
											// attempt 2 is set to 6.00.
											switch (this.currentAttempt) {
												case 0:
													if (this.hitSubIndex == 0) {
														this.hitSubIndex = 1;
													}
													break;
												case 1:
													switch (this.hitSubIndex) {
														case 0:
															this.hitSubIndex = 1;
															break;
														case 1:
															this.hitSubIndex = 2;
															break;
														default:
															break;
													}
													break;
												case 2:
													switch (this.hitSubIndex) {
														case 0:
															this.hitSubIndex = 1;
															break;
														case 1:
															this.hitSubIndex = 2;
															break;
														case 2:
															this.hitSubIndex = 3;
															break;
														default:
															break;
													}
													break;
												default:
													break;
											}
										}
									}
									break;
								default:
									break;
							}

							// Drawn last, at world x 1020, so it sits in front of the jumper.
							graphics.drawImage(this.colImage, 1000 - this.scrollX - this.yOffset + 20, 104, 20);
							break;
						default:
							break;
					}

					// Panels and readouts are drawn after the scene, on top of it.
					graphics.drawImage(this.topPanel, 0, 0, 20);
					// The meter is shown only while runState is 1. It rises 2 per frame while
					// pressed is 1 during the run-up, so from 30 it reaches 50 after 10 frames and
					// stops at 70.
					if (this.runState == 1) {
						graphics.drawImage(this.meterImage, 105, 34, 20);
						if (this.subState == 0 && this.pressed == 1 && this.meter < 70) {
							this.meter += 2;
						}

						this.drawMeter(graphics);
					}

					graphics.drawImage(this.bottomPanel, 0, this.height, 36);
					// speed bar, clipped to the current speed
					graphics.setClip(47, 287, this.speed * 59 / 15, 7);
					// The clip width is speed * 59 / 15: 59 px at speed 15 and 7 px at speed 2.
					// The clip is then reset to the whole screen for the draws that follow.
					graphics.drawImage(this.speedBar, 47, 287, 20);
					graphics.setClip(0, 0, this.width, this.height);
					this.drawAttempts(graphics);
					this.drawScore(graphics);
					// The current attempt's result shows once resultReady is 1; a -1 foul draws no
					// digits.
					if (this.resultReady == 1) {
						this.drawResult(graphics, this.attempts[this.currentAttempt], this.attempts2[this.currentAttempt]);
					}

					// Framed banner with the event name, drawn until the first FIRE or 5.
					if (this.phase == 0) {
						graphics.setColor(255, 255, 255);
						graphics.fillRect(53, 130, 134, 38);
						graphics.setColor(0, 0, 0);
						graphics.fillRect(56, 133, 128, 32);
						BitmapFont.drawString(graphics, this.game.gameView.eventNames[this.stage - 1], this.game.width / 2, 145, 20, BitmapFont.normalFont);
					}
					break;
				case 22:
					// Reloads the set that loadImages loads, because releaseImages emptied it in
					// state 222. For stage 5 it also writes the bar height. This frame shows only
					// the black background, and play resumes on the next paint.
					try {
						this.smallNumberImages = new Image[10];
						this.bigNumberImages = new Image[10];

						for (int i = 0; i < this.smallNumberImages.length; ++i) {
							this.smallNumberImages[i] = Image.createImage("/s" + i + ".png");
							this.bigNumberImages[i] = Image.createImage("/b" + i + ".png");
						}

						this.dotImage = Image.createImage("/dot.png");
						this.degreeImage = Image.createImage("/degree.png");
						this.foulImage = Image.createImage("/sfoul.png");
						this.lineImage = Image.createImage("/line.png");
						this.markerImage = Image.createImage("/dg4.png");
						this.backgroundLayer1 = Image.createImage("/bg11.png");
						this.backgroundLayer2 = Image.createImage("/bg12.png");
						this.backgroundLayer3 = Image.createImage("/bg13.png");
						this.meterImage = Image.createImage("/pangle.png");
						this.topPanel = Image.createImage("/tpanel.png");
						this.speedBar = Image.createImage("/sbar.png");
						switch (this.stage) {
							case 1:
								this.distanceBoard = Image.createImage("/bdst.png");
								this.distanceDigits = new Image[10];

								for (int i = 0; i < this.distanceDigits.length; ++i) {
									this.distanceDigits[i] = Image.createImage("/sdst" + i + ".png");
								}

								this.bottomPanel = Image.createImage("/bpanel1.png");
								this.hitBlock = Image.createImage("/bg14.png");
								this.runnerImages = new Image[13];
								this.jumpImages = new Image[6];

								for (int i = 0; i < this.runnerImages.length; ++i) {
									this.runnerImages[i] = Image.createImage("/man1" + i + ".png");
								}

								for (int i = 0; i < this.jumpImages.length; ++i) {
									this.jumpImages[i] = Image.createImage("/ball1" + i + ".png");
								}
								break;
							case 2:
								this.distanceBoard = Image.createImage("/bdst.png");
								this.distanceDigits = new Image[10];

								for (int i = 0; i < this.distanceDigits.length; ++i) {
									this.distanceDigits[i] = Image.createImage("/sdst" + i + ".png");
								}

								this.runnerImages = new Image[5];
								this.jumpImages = new Image[2];

								for (int i = 0; i < this.runnerImages.length; ++i) {
									this.runnerImages[i] = Image.createImage("/man2" + i + ".png");
								}

								this.bottomPanel = Image.createImage("/bpanel1.png");
								this.hitBlock = Image.createImage("/bg14.png");
								this.backgroundLayer0 = Image.createImage("/bg5.png");
								this.colImage = Image.createImage("/bg6.png");
								this.backgroundLayer4 = Image.createImage("/bg21.png");

								for (int i = 0; i < this.jumpImages.length; ++i) {
									this.jumpImages[i] = Image.createImage("/ball2" + i + ".png");
								}
								break;
							case 3:
								this.distanceBoard = Image.createImage("/bdst.png");
								this.distanceDigits = new Image[10];

								for (int i = 0; i < this.distanceDigits.length; ++i) {
									this.distanceDigits[i] = Image.createImage("/sdst" + i + ".png");
								}

								this.bottomPanel = Image.createImage("/bpanel1.png");
								this.hitBlock = Image.createImage("/bg14.png");
								this.backgroundLayer0 = Image.createImage("/bg5.png");
								this.colImage = Image.createImage("/bg6.png");
								this.backgroundLayer4 = Image.createImage("/bg21.png");
								this.runnerImages = new Image[5];
								this.jumpImages = new Image[3];

								for (int i = 0; i < this.runnerImages.length; ++i) {
									this.runnerImages[i] = Image.createImage("/man3" + i + ".png");
								}

								for (int i = 0; i < this.jumpImages.length; ++i) {
									this.jumpImages[i] = Image.createImage("/ball3" + i + ".png");
								}
								break;
							case 4:
								this.distanceBoard = Image.createImage("/bdst.png");
								this.distanceDigits = new Image[10];

								for (int i = 0; i < this.distanceDigits.length; ++i) {
									this.distanceDigits[i] = Image.createImage("/sdst" + i + ".png");
								}

								this.bottomPanel = Image.createImage("/bpanel1.png");
								this.hitBlock = Image.createImage("/bg14.png");
								this.backgroundLayer0 = Image.createImage("/bg5.png");
								this.colImage = Image.createImage("/bg6.png");
								this.backgroundLayer4 = Image.createImage("/bg21.png");
								this.runnerImages = new Image[7];
								this.jumpImages = new Image[3];

								for (int i = 0; i < this.runnerImages.length; ++i) {
									this.runnerImages[i] = Image.createImage("/man4" + i + ".png");
								}

								for (int i = 0; i < this.jumpImages.length; ++i) {
									this.jumpImages[i] = Image.createImage("/ball3" + i + ".png");
								}
								break;
							case 5:
								this.bottomPanel = Image.createImage("/bpanel2.png");
								this.hitBlock = Image.createImage("/hjj1.png");
								this.backgroundLayer0 = Image.createImage("/hjj2.png");
								this.colImage = Image.createImage("/hjj3.png");
								this.backgroundLayer4 = Image.createImage("/hjj4.png");
								this.runnerImages = new Image[6];
								this.jumpImages = new Image[6];
								this.highJumpImages = new Image[11];

								for (int i = 0; i < this.runnerImages.length; ++i) {
									this.runnerImages[i] = Image.createImage("/man1" + i + ".png");
								}

								for (int i = 0; i < this.jumpImages.length; ++i) {
									this.jumpImages[i] = Image.createImage("/ball4" + i + ".png");
								}

								for (int i = 0; i < this.highJumpImages.length; ++i) {
									this.highJumpImages[i] = Image.createImage("/hj" + i + ".png");
								}

								// bar height for the coming attempt, raised after each cleared height
								switch (this.currentAttempt) {
									case 0:
										// The bar height is stored as metres and hundredths; 5 and
										// 85 add 585 in state 100 if the jump is cleared.
										this.attempts[0] = 5;
										this.attempts2[0] = 85;
										break;
									case 1:
										switch (this.hitSubIndex) {
											case 0:
												this.attempts[1] = 5;
												this.attempts2[1] = 85;
												break;
											case 1:
												this.attempts[1] = 6;
												this.attempts2[1] = 0;
												break;
											default:
												break;
										}
										break;
									case 2:
										switch (this.hitSubIndex) {
											case 0:
												this.attempts[2] = 5;
												this.attempts2[2] = 85;
												break;
											case 1:
												this.attempts[2] = 6;
												this.attempts2[2] = 0;
												break;
											case 2:
												this.attempts[2] = 6;
												this.attempts2[2] = 15;
												break;
											default:
												break;
										}
										break;
									default:
										break;
								}
								break;
							default:
								break;
						}
					} catch (Exception e) {
						System.out.println("Error in image loading" + e);
					}

					this.state = 0;
					break;
				case 100:
					// Images are dropped before the scorecard. State 101 only needs menubg, which
					// is loaded into backgroundLayer1.
					this.releaseImages();

					try {
						this.backgroundLayer1 = Image.createImage("/menubg.png");
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The current attempt is scored once: metres above the stage's base times 100,
					// plus the fraction. The base is 60, 40, 50 and 0 for stages 1 to 4, so 63 m
					// 24 in stage 1 adds 324. Fouls (-1) and results below the base add nothing.
					switch (this.stage) {
						case 1:
							if (this.attempts[this.currentAttempt] >= 0) {
								if (this.attempts[this.currentAttempt] - 60 >= 0) {
									this.score += (this.attempts[this.currentAttempt] - 60) * 100 + this.attempts2[this.currentAttempt];
								}
							}
							break;
						case 2:
							if (this.attempts[this.currentAttempt] >= 0) {
								if (this.attempts[this.currentAttempt] - 40 >= 0) {
									this.score += (this.attempts[this.currentAttempt] - 40) * 100 + this.attempts2[this.currentAttempt];
								}
							}
							break;
						case 3:
							if (this.attempts[this.currentAttempt] >= 0) {
								if (this.attempts[this.currentAttempt] - 50 >= 0) {
									this.score += (this.attempts[this.currentAttempt] - 50) * 100 + this.attempts2[this.currentAttempt];
								}
							}
							break;
						case 4:
							if (this.attempts[this.currentAttempt] >= 0) {
								this.score += this.attempts[this.currentAttempt] * 100 + this.attempts2[this.currentAttempt];
							}
							break;
						case 5:
							// A cleared stage 5 jump adds its bar height, so 6.15 adds 615. A miss
							// was set to -1 and adds nothing.
							if (this.attempts[this.currentAttempt] > 0) {
								this.score += this.attempts[this.currentAttempt] * 100 + this.attempts2[this.currentAttempt];
							}
							break;
						default:
							break;
					}

					this.state = 101;
					break;
				case 101:
					graphics.drawImage(this.backgroundLayer1, 0, 0, 20);
					// Game Over shows only after the last attempt of stage 5 in mode 1. Every
					// other case shows the card for this event with the running total.
					if (this.mode == 1 && this.currentAttempt == 2 && this.stage == 5) {
						BitmapFont.drawString(graphics, "Game Over", this.game.width / 2, 140, 20, BitmapFont.normalFont);
						BitmapFont.drawString(graphics, "Final Score:", this.game.width / 2, 170, 20, BitmapFont.normalFont);
						BitmapFont.drawString(graphics, "" + this.score, this.game.width / 2, 190, 20, BitmapFont.normalFont);
					} else {
						BitmapFont.drawString(graphics, "SCORECARD", this.game.width / 2, 120, 20, BitmapFont.normalFont);
						BitmapFont.drawString(graphics, this.game.gameView.eventNames[this.stage - 1], this.game.width / 2, 150, 20, BitmapFont.normalFont);
						BitmapFont.drawString(graphics, "Total Score:", this.game.width / 2, 170, 20, BitmapFont.normalFont);
						BitmapFont.drawString(graphics, "" + this.score, this.game.width / 2, 190, 20, BitmapFont.normalFont);
					}
					break;
				case 222:
					// resetEvent runs before choosing what follows, so every path starts with
					// cleared per-attempt fields, and again once the stage has changed, so the
					// athlete stands where the new event starts. Only resetAttempts clears the
					// result slots and currentAttempt.
					this.resetEvent();
					// Trace: after attempt 0 or 1, the next attempt loads through state 22. After
					// attempt 2, mode 0 leaves through finishEvent, and mode 1 moves to the next
					// stage with fresh attempts, ending after stage 5.
					if (this.currentAttempt < 2) {
						++this.currentAttempt;
						// Images are dropped here, and state 22 reloads them on the next paint.
						this.releaseImages();
						this.state = 22;
					} else {
						switch (this.mode) {
							case 0:
								this.finishEvent();
								break;
							case 1:
								if (this.stage < 5) {
									++this.stage;
									this.resetEvent();
									this.releaseImages();
									this.resetAttempts();
									this.state = 22;
								} else {
									this.finishEvent();
								}
								break;
							default:
								break;
						}
					}
					break;
				default:
					break;
			}
		}

		// Blacks out the strip below y 300 on every call, paused or not.
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 300, 240, 50);
	}

	/**
	 * Handles key presses. FIRE and 5 step through the banner, the result and the scorecard; the
	 * other listed codes leave for gameView or toggle pause; and 0 drives the throw meter. Apart
	 * from the display switch and the repaint, it only sets fields, and paint acts on them on the
	 * next frame.
	 */
	public final void keyPressed(int keyCode) {
		switch (this.getGameAction(keyCode)) {
			case FIRE:
				if (!this.paused) {
					switch (this.state) {
						case 0:
							switch (this.phase) {
								case 0:
									this.phase = 1;
									break;
								case 2:
									// A result must exist before the attempt can be scored.
									if (this.resultReady == 1) {
										this.state = 100;
									}
									break;
								default:
									break;
							}
							break;
						// Leaving the scorecard goes to state 222, which resets and picks the next
						// attempt or stage.
						case 101:
							this.state = 222;
							break;
						default:
							break;
					}
				}
				break;
			default:
				// During unpaused play, any of these codes sets TrackAndField2.screen to 15 and
				// shows gameView.
				if ((keyCode == -21 || keyCode == KEY_STAR || keyCode == 21 || keyCode == -6) && !this.paused && this.state == 0) {
					TrackAndField2.screen = 15;
					this.game.display.setCurrent(this.game.gameView);
				}

				// During play, these codes toggle pause. repaint makes paint show or hide the
				// PAUSED banner right away.
				if ((keyCode == -22 || keyCode == KEY_POUND || keyCode == 22 || keyCode == -6) && this.state == 0) {
					this.paused = !this.paused;
					this.repaint();
				}

				// Key 5 repeats the FIRE handling above.
				if (keyCode == KEY_NUM5 && !this.paused) {
					switch (this.state) {
						case 0:
							switch (this.phase) {
								case 0:
									this.phase = 1;
									break;
								case 2:
									if (this.resultReady == 1) {
										this.state = 100;
									}
									break;
								default:
									break;
							}
							break;
						case 101:
							this.state = 222;
							break;
						default:
							break;
					}
				}

				// Key 0 only acts mid-run, and what it does depends on the stage.
				if (keyCode == KEY_NUM0 && !this.paused && this.state == 0 && this.phase == 2) {
					switch (this.stage) {
						case 1:
							// Stage 1: the press lets the meter rise once it has opened; the throw
							// happens on release, in keyReleased.
							if (this.subState == 0 && this.runState == 1 && this.pressed == 0) {
								this.pressed = 1;
							}
							break;
						case 2:
						case 3:
						case 4:
							// Stages 2 to 4: the first press opens the meter and stops the walk.
							// The second press fixes throwPower and starts the wind-up.
							if (this.subState == 0) {
								switch (this.runState) {
									case 0:
										this.runState = 1;
										this.pressed = 1;
										break;
									case 1:
										// throwPower is speed + meter/2 - 15 up to 50 and speed +
										// 36 - meter/2 above it, so it peaks at speed + 10 for a
										// meter of 50 or 52. A meter of 30 gives speed + 0 and 70
										// gives speed + 1.
										if (this.meter <= 50) {
											this.throwPower = this.speed + (this.meter / 2 - 15);
										} else {
											this.throwPower = this.speed + (36 - this.meter / 2);
										}

										this.runState = 2;
										this.pressed = 2;
										this.subState = 1;
										break;
									default:
										break;
								}
							}
							break;
						case 5:
							// Stage 5: the press stops the meter where it is, and the take-off
							// check later reads that value.
							if (this.subState == 0 && this.runState == 1 && this.pressed == 1) {
								this.pressed = 0;
							}
							break;
						default:
							break;
					}
				}
				break;
		}
	}

	/**
	 * Handles key releases. Left, right, 4 and 6 start the run from phase 1 and add speed during
	 * phase 2; releasing 0 makes the throw in stage 1.
	 */
	public final void keyReleased(int keyCode) {
		switch (this.getGameAction(keyCode)) {
			case LEFT:
				if (!this.paused && this.state == 0) {
					switch (this.phase) {
						case 1:
							// The first release starts the run at speed 2.
							this.speed = 2;
							this.phase = 2;
							break;
						case 2:
							switch (this.subState) {
								case 0:
								case 1:
								case 2:
								case 3:
									// Each release during the run-up resets the decay timer and
									// adds 1 to speed, up to 15, so speed climbs with the rate of
									// releases.
									if (this.runState == 0) {
										this.speedTimer = 0;
										if (this.speed < 15) {
											++this.speed;
										}
									}
									break;
								default:
									break;
							}
							break;
						default:
							break;
					}
				}
				break;
			case RIGHT:
				if (!this.paused && this.state == 0) {
					switch (this.phase) {
						case 1:
							this.speed = 2;
							this.phase = 2;
							break;
						case 2:
							switch (this.subState) {
								case 0:
								case 1:
								case 2:
								case 3:
									if (this.runState == 0) {
										this.speedTimer = 0;
										if (this.speed < 15) {
											++this.speed;
										}
									}
									break;
								default:
									break;
							}
							break;
						default:
							break;
					}
				}
				break;
			default:
				// Stage 1 release: uses the same throwPower rule as stages 2 to 4 in keyPressed,
				// with the meter value reached while 0 was held.
				if (keyCode == KEY_NUM0 && !this.paused && this.state == 0 && this.phase == 2 && this.stage == 1 && this.subState == 0) {
					if (this.runState == 1 && this.pressed == 1) {
						if (this.meter <= 50) {
							this.throwPower = this.speed + (this.meter / 2 - 15);
						} else {
							this.throwPower = this.speed + (36 - this.meter / 2);
						}

						this.runState = 2;
						this.pressed = 2;
						this.subState = 1;
					}
				}

				if (keyCode == KEY_NUM4 && !this.paused && this.state == 0) {
					switch (this.phase) {
						case 1:
							this.speed = 2;
							this.phase = 2;
							break;
						case 2:
							switch (this.subState) {
								case 0:
								case 1:
								case 2:
								case 3:
									if (this.runState == 0) {
										this.speedTimer = 0;
										if (this.speed < 15) {
											++this.speed;
										}
									}
									break;
								default:
									break;
							}
							break;
						default:
							break;
					}
				}

				if (keyCode == KEY_NUM6 && !this.paused && this.state == 0) {
					switch (this.phase) {
						case 1:
							this.speed = 2;
							this.phase = 2;
							break;
						case 2:
							switch (this.subState) {
								case 0:
								case 1:
								case 2:
								case 3:
									if (this.runState == 0) {
										this.speedTimer = 0;
										if (this.speed < 15) {
											++this.speed;
										}
									}
									break;
								default:
									break;
							}
							break;
						default:
							break;
					}
				}
				break;
		}
	}

	/**
	 * Draws the meter as two big digits beside the degree image, so 7 shows as 07 and 46 as 4 and
	 * 6. Values outside 0 to 99 draw no digits.
	 */
	private void drawMeter(Graphics graphics) {
		graphics.drawImage(this.degreeImage, 126, 45, 20);
		if (this.meter >= 0 && this.meter <= 9) {
			graphics.drawImage(this.bigNumberImages[0], 112, 52, 20);
			graphics.drawImage(this.bigNumberImages[this.meter], 120, 52, 20);
		} else if (this.meter >= 10 && this.meter <= 99) {
			graphics.drawImage(this.bigNumberImages[this.meter / 10], 112, 52, 20);
			graphics.drawImage(this.bigNumberImages[this.meter - this.meter / 10 * 10], 120, 52, 20);
		}

	}

	/**
	 * Draws the metres and the fraction as two digits each around a dot in the bottom panel, so 48
	 * and 5 show as 48.05. A -1 foul or a value above 99 draws no digits.
	 */
	private void drawResult(Graphics graphics, int meters, int cents) {
		if (meters >= 0 && meters <= 9) {
			graphics.drawImage(this.dotImage, 193, 288, 20);
			graphics.drawImage(this.smallNumberImages[0], 180, 287, 20);
			graphics.drawImage(this.smallNumberImages[meters], 186, 287, 20);
		} else if (meters >= 10 && meters <= 99) {
			graphics.drawImage(this.dotImage, 193, 288, 20);
			graphics.drawImage(this.smallNumberImages[meters / 10], 180, 287, 20);
			graphics.drawImage(this.smallNumberImages[meters - meters / 10 * 10], 186, 287, 20);
		}

		if (cents >= 0 && cents <= 9) {
			graphics.drawImage(this.smallNumberImages[0], 198, 287, 20);
			graphics.drawImage(this.smallNumberImages[cents], 204, 287, 20);
		} else if (cents >= 10 && cents <= 99) {
			graphics.drawImage(this.smallNumberImages[cents / 10], 198, 287, 20);
			graphics.drawImage(this.smallNumberImages[cents - cents / 10 * 10], 204, 287, 20);
		}

	}

	/**
	 * Draws the three attempt rows 9 px apart near the top right. A negative metres value draws
	 * foulImage, and the -1 fraction matches neither digit range so nothing is drawn for it. Slots
	 * not yet played hold 0 and show 00.00.
	 */
	private void drawAttempts(Graphics graphics) {
		for (int i = 0; i < this.attempts.length; ++i) {
			if (this.attempts[i] >= 0 && this.attempts[i] <= 9) {
				graphics.drawImage(this.dotImage, 180, 5 + i * 9, 20);
				graphics.drawImage(this.smallNumberImages[0], 167, 4 + i * 9, 20);
				graphics.drawImage(this.smallNumberImages[this.attempts[i]], 173, 4 + i * 9, 20);
			} else if (this.attempts[i] >= 10 && this.attempts[i] <= 99) {
				graphics.drawImage(this.dotImage, 180, 5 + i * 9, 20);
				graphics.drawImage(this.smallNumberImages[this.attempts[i] / 10], 167, 4 + i * 9, 20);
				graphics.drawImage(this.smallNumberImages[this.attempts[i] - this.attempts[i] / 10 * 10], 173, 4 + i * 9, 20);
			} else if (this.attempts[i] < 0) {
				graphics.drawImage(this.foulImage, 167, 4 + i * 9, 20);
			}

			if (this.attempts2[i] >= 0 && this.attempts2[i] <= 9) {
				graphics.drawImage(this.smallNumberImages[0], 185, 4 + i * 9, 20);
				graphics.drawImage(this.smallNumberImages[this.attempts2[i]], 191, 4 + i * 9, 20);
			} else if (this.attempts2[i] >= 10 && this.attempts2[i] <= 99) {
				graphics.drawImage(this.smallNumberImages[this.attempts2[i] / 10], 185, 4 + i * 9, 20);
				graphics.drawImage(this.smallNumberImages[this.attempts2[i] - this.attempts2[i] / 10 * 10], 191, 4 + i * 9, 20);
			}
		}

	}

	/**
	 * Draws score in big digits, with one branch per digit count; each extra digit moves the first
	 * digit 4 px further left. Trace: 324 puts 3 at x 35, (324 - 300) / 10 = 2 at x 43 and 324 -
	 * 300 - 20 = 4 at x 51. Scores of 100000 or more, or below 0, draw nothing.
	 */
	private void drawScore(Graphics graphics) {
		int score = this.score;
		if (score >= 0 && score <= 9) {
			graphics.drawImage(this.bigNumberImages[score], 43, 19, 20);
		} else if (score >= 10 && score <= 99) {
			graphics.drawImage(this.bigNumberImages[score / 10], 39, 19, 20);
			graphics.drawImage(this.bigNumberImages[score - score / 10 * 10], 47, 19, 20);
		} else if (score >= 100 && score <= 999) {
			graphics.drawImage(this.bigNumberImages[score / 100], 35, 19, 20);
			graphics.drawImage(this.bigNumberImages[(score - score / 100 * 100) / 10], 43, 19, 20);
			graphics.drawImage(this.bigNumberImages[score - score / 100 * 100 - (score - score / 100 * 100) / 10 * 10], 51, 19, 20);
		} else if (score >= 1000 && score <= 9999) {
			graphics.drawImage(this.bigNumberImages[score / 1000], 31, 19, 20);
			graphics.drawImage(this.bigNumberImages[(score - score / 1000 * 1000) / 100], 39, 19, 20);
			graphics.drawImage(this.bigNumberImages[(score - score / 1000 * 1000 - (score - score / 1000 * 1000) / 100 * 100) / 10], 47, 19, 20);
			graphics.drawImage(this.bigNumberImages[score - score / 1000 * 1000 - (score - score / 1000 * 1000) / 100 * 100 - (score - score / 1000 * 1000 - (score - score / 1000 * 1000) / 100 * 100) / 10 * 10], 55, 19, 20);
		} else if (score >= 10000 && score <= 99999) {
			graphics.drawImage(this.bigNumberImages[score / 10000], 27, 19, 20);
			graphics.drawImage(this.bigNumberImages[(score - score / 10000 * 10000) / 1000], 35, 19, 20);
			graphics.drawImage(this.bigNumberImages[(score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000) / 100], 43, 19, 20);
			graphics.drawImage(this.bigNumberImages[(score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000 - (score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000) / 100 * 100) / 10], 51, 19, 20);
			graphics.drawImage(this.bigNumberImages[score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000 - (score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000) / 100 * 100 - (score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000 - (score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000) / 100 * 100) / 10 * 10], 59, 19, 20);
		}

	}

	/**
	 * Sets TrackAndField2.screen to 16 and hands the display back to gameView.
	 */
	private void finishEvent() {
		TrackAndField2.screen = 16;
		this.game.display.setCurrent(this.game.gameView);
	}

	/**
	 * Clears every per-attempt field and places the athlete at the current stage's start. Score,
	 * attempts, currentAttempt and hitSubIndex are left alone, so results carry over between
	 * attempts.
	 */
	public final void resetEvent() {
		this.tick = 0;
		this.colorTimer = 50;
		this.scrollX = 0;
		this.yOffset = 0;
		this.phase = 0;
		this.frameIndex = 0;
		this.pressed = 0;
		this.resultMeters = 0;
		this.hitState = 0;
		switch (this.stage) {
			case 1:
				// Stage 1 starts at a quarter of the screen width and moves by scrolling. Stages 2
				// to 4 walk from x 30 or 35, and stage 5 stands lower, at y 275.
				this.playerX = this.width / 4;
				this.playerY = 250;
				break;
			case 2:
				this.playerX = 30;
				this.playerY = 250;
				break;
			case 3:
				this.playerX = 35;
				this.playerY = 250;
				break;
			case 4:
				this.playerX = 30;
				this.playerY = 250;
				break;
			case 5:
				this.playerX = 30;
				this.playerY = 275;
				break;
			default:
				break;
		}

		this.speed = 0;
		this.speedTimer = 0;
		this.resultCents = 0;
		this.resultReady = 0;
		this.subState = 0;
		this.runState = 0;
		// 30 is the bottom of the meter's range, and it gives the lowest throwPower bonus, 0.
		this.meter = 30;
		this.throwPower = 0;
		this.throwDistance = 0;
		this.verticalPos = 0;
		this.xOffset = 0;
		// animationTimer starts at 1 because the flight tables begin at frame 1.
		this.animationTimer = 1;
		this.animationState = 0;
		this.backupScrollX = 0;
		this.ballPos = 0;
		this.randomOffset = 0;
		this.blockPos3 = 0;
		this.blockPos2 = 0;
		this.blockPos1 = 0;

		for (int i = 0; i < this.temp.length; ++i) {
			this.temp[i] = 0;
		}

	}

	/**
	 * Clears the three result slots, the attempt index and the stage 5 clear count for a fresh
	 * stage; score is kept.
	 */
	final void resetAttempts() {
		for (int i = 0; i < this.attempts.length; ++i) {
			this.attempts[i] = 0;
			this.attempts2[i] = 0;
		}

		this.currentAttempt = 0;
		this.hitSubIndex = 0;
	}

	/**
	 * Requests a repaint of the 240 x 320 area; each paint that results is one game step.
	 */
	public final void refresh() {
		this.repaint(0, 0, 240, 320);
	}
}
