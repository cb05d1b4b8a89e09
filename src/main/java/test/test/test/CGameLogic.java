/*
 * Holds 28 outcome probabilities. getFruitPosition checks that they sum to about 1, then samples
 * Math.random 500 times into ten buckets of width 0.1 and prints the counts. The weights are only
 * summed, never used to pick a result, and the method always returns -1.
 */
package test.test.test;

public class CGameLogic 
{
	
	/**
	 * Each field is a probability; four are zero (BAR100_B, fate, Loge, chance), and the 28
	 * together add up to 1.0.
	 */
	private double  orange_B     = 0.05;
	private double  bell_B       = 0.02;
	private double  Pine_B       = 0.03;
	private double  BAR200_B     = 0.005;
	private double  BAR100_B     = 0;
	private double  Pine_2       = 0.12;
	private double  apple_B      = 0.04;
	private double  Lemon_B      = 0.01;
	private double  Lemon_2      = 0.12;
	private double  fate         = 0;
	private double  apple2_B     = 0.04;
	private double  orange2_B    = 0.05;
	private double  bell2_B      = 0.02;
	private double  B_77_2       = 0.12;
	private double  Loge         = 0;
	private double  B_77_B       = 0.005;
	private double  Pine2_B      = 0.03;
	private double  star_2       = 0.12;
	private double  star_B       = 0.02;
	private double  apple3_B     = 0.04;
	private double  chance       = 0;
	private double  bell_2       = 0.12;
	private double  B_MAN        = 0.001;
	private double  B_SIX        = 0.002;
	private double  B_SANY       = 0.007;
	private double  L_MAN        = 0.01;
	private double  L_SIX        = 0.008;
	private double  L_SAN        = 0.012;
	
	/**
	 * The array is filled from the fields above, in declaration order, when the object is created;
	 * it holds copies of those double values, so a later change to a field does not reach the
	 * array.
	 */
	private double[]  fruit =  {	
			orange_B,bell_B,Pine_B,BAR200_B,BAR100_B,
			Pine_2,apple_B,Lemon_B,Lemon_2,fate,
			apple2_B,orange2_B,bell2_B,B_77_2,Loge,
			B_77_B,Pine2_B,star_2,star_B,apple3_B,
			chance,bell_2, B_MAN, B_SIX,  B_SANY,
			L_MAN, L_SIX,  L_SAN
        };
	
	
	
	public 	int getFruitPosition()
	{
		double sum = 0;
		for(int i = 0 ; i < fruit.length ; ++i)
		{
			sum+=fruit[i];
		}
		System.out.println("水果概率多少+++++++"+sum);
		// The check allows about 0.01 of rounding either way; a sum outside that range is only
		// printed, and the method carries on.
		if( sum > 1.01 || sum <0.99 )
		{
			System.out.println("错误概率+++++++++++++++error");
			
		}
		
		int number0 = 0;
		int number1 = 0;
		int number2 = 0;
		int number3 = 0;
		int number4 = 0;
		int number5 = 0;
		int number6 = 0;
		int number7 = 0;
		int number8 = 0;
		int number9 = 0;
		
		
		
		// 统计500次随机数在各区间的分布
		for(int i=0 ; i<500;++i)
		{

			 double Bet =  Math.random();
			 // Math.random returns a value in [0, 1), so Bet>=0 is always true and the last test
			 // Bet<1 always holds; each sample lands in exactly one bucket, and the counts add up
			 // to 500, near 50 each.
			 if(Bet>=0&&Bet<0.1)
			 {
				 number0++;
			 }
			 else if(Bet<0.2)
			 {
				 number1++;
			 }
			 else if(Bet<0.3)
			 {
				 number2++;
			 }
			 else if(Bet<0.4)
			 {
				 number3++;
			 }
			 else if(Bet<0.5)
			 {
				 number4++;
			 }
			 else if(Bet<0.6)
			 {
				 number5++;
			 }
			 else if(Bet<0.7)
			 {
				 number6++;
			 }
			 else if(Bet<0.8)
			 {
				 number7++;
			 }
			 else if(Bet<0.9)
			 {
				 number8++;
			 }
			 else if(Bet<1)
			 {
				 number9++;
			 }
		}
		
		 System.out.println("这里结果0-0.1之间:"+number0+
				 "\n这里结果0.1-0.2之间:"+number1+
				 "\n这里结果0.2-0.3之间:"+number2+
				 "\n这里结果0.3-0.4之间:"+number3+
				 "\n这里结果0.4-0.5之间:"+number4+
				 "\n这里结果0.5-0.6之间:"+number5+
				 "\n这里结果0.6-0.7之间:"+number6+
				 "\n这里结果0.7-0.8之间:"+number7+
				 "\n这里结果0.8-0.9之间:"+number8+
				 "\n这里结果0.9-1之间:"+number9);
			
		 // -1 is returned whatever the weights or samples show.
		 return -1;
	}
}
