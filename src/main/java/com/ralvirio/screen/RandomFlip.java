/*
 * A static first-in, first-out queue of random flip labels, seeded with three at class load; pop
 * takes the oldest and push appends a fresh one.
 */
package com.ralvirio.screen;

import java.util.ArrayList;
import java.util.Random;

public class RandomFlip 
{
	static Random randomGenerator = new Random();
	public static ArrayList<String> flips = new ArrayList<String>();
	
	static
	{
		for(int i=0;i<3;i++)
		{
			flips.add(setNextFlip());
		}
	}
	
	public static String setNextFlip()
	{
		String flipString="";
			int frontFlip = randomGenerator.nextInt(2);
			
			if(frontFlip == 1)
			{
				flipString = "1 Front Flip";
			}
			else
			{
				flipString = "1 Back Flip";
			}
		
		
		return flipString;
	}
	
	public static String pop()
	{
		// Throws IndexOutOfBoundsException once the list is empty.
		return flips.remove(0);
	}
	
	public static void push()
	{
		flips.add(setNextFlip());
	}
}
